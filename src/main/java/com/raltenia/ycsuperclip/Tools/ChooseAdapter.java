/*
 * A single-choice list that shows one radio button per string, with checkid as the index of the
 * selected row. When a radio becomes checked, the click listener gets its position, checkid moves
 * to it and the whole list is redrawn, so only the new row stays checked. set_linsize can give
 * every row a fixed height in dp.
 */
package com.raltenia.ycsuperclip.Tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.ycsuperclip.R;

import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.MyViewHolder> {

    private List<String> itemlists;
    private onClickLinstener onClickLinstener;
    /**
     * Index of the checked row; a value that matches no position, such as -1, leaves every row
     * unchecked.
     */
    private int checkid;
    private Activity context;
    /**
     * Row height in dp; 0 keeps the height from the layout.
     */
    private Integer linsize = 0;



    public ChooseAdapter(Activity context, List<String> itemlists, int checkid) {
        this.itemlists = itemlists;
        this.checkid = checkid;
        this.context = context;

    }

    @NonNull
    @Override
    public ChooseAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose, parent, false);
        return new ChooseAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseAdapter.MyViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's pool, so its views are not reused for other
        // positions.
        holder.setIsRecyclable(false);
        if (checkid == position) {
            holder.setTextViewContent(itemlists.get(position),true);
        } else {
            holder.setTextViewContent(itemlists.get(position),false);
        }

        if (linsize!=0){
            // Turns dp into pixels, for example a linsize of 48 on a density 2.0 screen gives a 96
            // px tall row at full width.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(linsize *context.getResources().getDisplayMetrics().density));
            holder.mChooseLin01.setLayoutParams(params1);
        }





        holder.mChooseRadio01.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only becoming checked counts; unchecking is ignored. Without a listener, checkid
                // is not moved and other rows are not redrawn, so the earlier row stays checked on
                // screen.
                if (isChecked) {
                    if (onClickLinstener != null) {
                        onClickLinstener.click(position);
                        checkid = position;
                        // The full redraw rebinds each row against the new checkid, which unchecks
                        // the previously selected one.
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }


    public void setClick(onClickLinstener onClickLinstener) {
        this.onClickLinstener = onClickLinstener;
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RadioButton mChooseRadio01;
        private LinearLayout mChooseLin01;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mChooseRadio01 = itemView.findViewById(R.id.choose_radio01);
            mChooseLin01 = itemView.findViewById(R.id.choose_lin01);

        }


        /**
         * Sets the label and the checked state together for one row.
         */
        public void setTextViewContent(String Content,boolean checkflag) {
            mChooseRadio01.setText(Content);
            mChooseRadio01.setChecked(checkflag);


        }

    }


    /**
     * Rebinds every row so the new height takes effect; 0 stops new rows from getting an override.
     */
    public void set_linsize(Integer linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }




    public interface onClickLinstener {
        void click(int position);
    }




    public interface onStringListner{
        void click(String Drawable);
    }

}
