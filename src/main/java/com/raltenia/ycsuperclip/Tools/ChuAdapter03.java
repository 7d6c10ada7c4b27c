/*
 * Lists ChuReCyle03 rows, each with two texts and three images, and hides any text that is null
 * and any image that is null or empty. A tap reports the row position. A long press switches the
 * whole list into a selection mode (islong) where each row shows a checkbox. Checkbox changes add
 * or remove the position in datalists and are reported through checkclick. The setData overloads
 * replace the list and can select all or no rows through is_tick, and one overload also turns
 * selection mode on or off. Taps on the second and third image go to onClick01, but only outside
 * selection mode.
 */
package com.raltenia.ycsuperclip.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltenia.ycsuperclip.Enity.ChuReCyle03;
import com.raltenia.ycsuperclip.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChuAdapter03 extends RecyclerView.Adapter<ChuAdapter03.MyViewHolder> {

    private List<ChuReCyle03> itemlists;
    /**
     * Background resource applied to every row on bind; 0 by default.
     */
    private int drawable;
    private Context context;
    private onDetaiListner onDetaiListner;
    private onClick01 onClick01;
    /**
     * When nonzero, applied after drawable, so it wins over setBackground.
     */
    private int backgroundResource = 0;
    /**
     * 0 keeps the text color from the layout.
     */
    private int color;
    /**
     * True while the list is in selection mode with checkboxes shown; set by a long press or by
     * the three-argument setData.
     */
    private boolean islong = false;
    /**
     * Passed to each holder on bind; false by default, which keeps holders out of the recycle
     * pool.
     */
    private boolean isRecylable;
    /**
     * Initial checked state for the select-all or select-none request made through setData.
     */
    private boolean is_tick;
    /**
     * Positions whose checkbox is checked; it is read on bind to restore each row's checkbox.
     */
    private Set<Integer> datalists = new HashSet<>();
    private boolean symbol = true;
    private Integer linsize = 0;




    /**
     * index is 0 for the second image and 1 for the third.
     */
    public interface onClick01{
        void click(View v,int index,int position);
    }

    /**
     * click fires outside selection mode, longclick when a long press starts selection mode, and
     * checkclick on each checkbox change.
     */
    public interface onDetaiListner {
        void click(int position);
        void longclick();
        void checkclick(boolean ischeck,int position);
    }

    /**
     * The resource given here is applied to each row after setBackground's drawable, so it takes
     * precedence.
     */
    public ChuAdapter03(Context context, int backgroundResource, List<ChuReCyle03> list) {
        this.itemlists = list;
        this.context = context;
        this.backgroundResource = backgroundResource;
    }

    public ChuAdapter03(Context context, List<ChuReCyle03> list){
        this.itemlists = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chu03, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Applies to holders on their next bind, so the list is rebound here.
     */
    public void setIsRecyclable(boolean isRecylable) {
        this.isRecylable = isRecylable;
        this.notifyDataSetChanged();
    }



    public void setBackground(int drawable) {
        this.drawable = drawable;
    }

    public void textcolor(int color){
        this.color = color;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Runs before the backgroundResource check, so a nonzero backgroundResource overrides this;
        // a drawable of 0 removes the background.
        holder.setTextViewContent(drawable);
        holder.setIsRecyclable(isRecylable);

        if (linsize!=0){
            // Converts dp to pixels, for example 60 dp on a density 3.0 screen gives a 180 px tall
            // row.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(linsize *context.getResources().getDisplayMetrics().density));
            holder.mChu03Lin1.setLayoutParams(params1);
        }

        // A color of 0 is skipped, so textcolor(0) cannot bring back the layout color.
        if (color!=0){
            holder.mChu03T1.setTextColor(color);
        }

        // Texts are hidden only when null; an empty string still shows an empty view, unlike the
        // images below.
        if (itemlists.get(position).getT1()!=null){
            holder.mChu03T1.setVisibility(View.VISIBLE);
            holder.mChu03T1.setText(itemlists.get(position).getT1());
        }else {
            holder.mChu03T1.setVisibility(View.GONE);
        }
        if (itemlists.get(position).getT2()!=null){
            holder.mChu03T2.setVisibility(View.VISIBLE);
            holder.mChu03T2.setText(itemlists.get(position).getT2());
        }else {
            holder.mChu03T2.setVisibility(View.GONE);
        }
        // Glide loads whatever getImg1 returns into the view; null or "" hides the image instead.
        if (itemlists.get(position).getImg1()!=null&&!itemlists.get(position).getImg1().equals("")){
            holder.mChu03Img1.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mChu03Img1);
        }else {
            holder.mChu03Img1.setVisibility(View.GONE);
        }

        if (itemlists.get(position).getImg2()!=null&&!itemlists.get(position).getImg2().equals("")){
            holder.mChu03Img2.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg2()).into(holder.mChu03Img2);
        }else {
            holder.mChu03Img2.setVisibility(View.GONE);
        }

        if (itemlists.get(position).getImg3()!=null&&!itemlists.get(position).getImg3().equals("")){
            holder.mChu03Img3.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg3()).into(holder.mChu03Img3);
        }else {
            holder.mChu03Img3.setVisibility(View.GONE);
        }

        if (backgroundResource!=0){
            holder.mChu03Lin1.setBackgroundResource(backgroundResource);
        }

        // The listener from this holder's previous bind would see the setChecked below.
        holder.mChu03Check01.setOnCheckedChangeListener(null);
        if (islong){

            // In selection mode a row's checkbox is checked only if its position is in datalists.
            if (symbol){
                holder.mChu03Check01.setVisibility(View.VISIBLE);
                if (datalists!=null){
                    if (datalists.contains(position)){
                        holder.mChu03Check01.setChecked(true);
                    }else {
                        holder.mChu03Check01.setChecked(false);
                    }
                }

            }else {
                holder.mChu03Check01.setChecked(is_tick);
                if (position ==itemlists.size()-1){
                    symbol = true;
                }
            }




        }else {
            // Outside selection mode the checkbox is hidden.
            symbol = true;
            holder.mChu03Check01.setVisibility(View.GONE);
        }

        // Entering selection mode clears any earlier selection and redraws all rows so their
        // checkboxes appear.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press while already in selection mode does nothing.
                if (islong){
                    return false;
                }
                islong = true;
                datalists.clear();


                notifyDataSetChanged();

                if (onDetaiListner != null) {
                    symbol = true;
                    onDetaiListner.longclick();
                }



                // Returning false leaves the event unconsumed, so the view may still run its click
                // listener on release, and that listener now sees islong as true.
                return false;
            }

        });


        // Outside selection mode a tap reports the position; inside it toggles the checkbox, which
        // runs the checked-change listener below.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!islong){
                    if (onDetaiListner != null) {
                        onDetaiListner.click(position);
                    }
                }else {
                    if (holder.mChu03Check01.isChecked()){
                        holder.mChu03Check01.setChecked(false);
                    }else {
                        holder.mChu03Check01.setChecked(true);
                    }
                }




            }
        });

        holder.mChu03Check01.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Without an onDetaiListner, checkbox changes neither update datalists nor get
                // reported.
                if (onDetaiListner != null){

                    if (isChecked){
                        datalists.add(position);
                    }else {
                        // Set has no index-based remove, so the int is boxed and removed by value.
                        datalists.remove(position);
                    }

                    onDetaiListner.checkclick(isChecked,position);


                }
            }
        });

        holder.mChu03Img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image taps are ignored during selection mode.
                if (onClick01!= null&&!islong){
                    onClick01.click(v,0,position);
                }
            }
        });

        holder.mChu03Img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick01!= null&&!islong){
                    onClick01.click(v,1,position);
                }
            }
        });



    }




    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mChu03Check01;
        private ImageView mChu03Img1;
        private TextView mChu03T1;
        private TextView mChu03T2;
        private ImageView mChu03Img2;
        private ImageView mChu03Img3;
        private LinearLayout mChu03Lin1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mChu03Check01 = itemView.findViewById(R.id.chu03_check01);
            mChu03Img1 = itemView.findViewById(R.id.chu03_img1);
            mChu03T1 = itemView.findViewById(R.id.chu03_t1);
            mChu03T2 = itemView.findViewById(R.id.chu03_t2);
            mChu03Img2 = itemView.findViewById(R.id.chu03_img2);
            mChu03Img3 = itemView.findViewById(R.id.chu03_img3);
            mChu03Lin1 = itemView.findViewById(R.id.chu03_lin1);
        }

        /**
         * Despite its name, this sets the row background; a value of 0 removes it.
         */
        public void setTextViewContent(int drawable) {
            mChu03Lin1.setBackgroundResource(drawable);
        }



    }

    public void setClick(onDetaiListner onDetaiListner) {
        this.onDetaiListner = onDetaiListner;
    }


    /**
     * Unlike the other setClick, this one also rebinds the list.
     */
    public void setClick(onClick01 onClick01) {
        this.onClick01 = onClick01;
        this.notifyDataSetChanged();
    }

    /**
     * is_tick true adds every position, so a 3-item list gives {0, 1, 2}; false empties the set.
     * islong is not changed, so checkboxes appear only if selection mode is already on.
     */
    public void setData(List<ChuReCyle03> list, boolean is_tick) {
        this.is_tick = is_tick;
        this.itemlists = list;
        symbol = true;
        if (is_tick) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the list only; datalists and selection mode keep their state.
     */
    public void setData(List<ChuReCyle03> list) {
        this.itemlists = list;
        this.notifyDataSetChanged();
    }


    /**
     * Also sets selection mode; passing false hides every checkbox on the next bind. A null islong
     * would throw on unboxing.
     */
    public void setData(List<ChuReCyle03> list, Boolean islong, boolean is_tick) {
        this.islong = islong;
        this.is_tick = is_tick;
        this.itemlists = list;
        symbol = true;
        if (is_tick) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }


        this.notifyDataSetChanged();
    }


    /**
     * Rebinds so each row gets the new height in dp; 0 skips the override.
     */
    public void set_linsize(Integer linsize) {
        this.linsize = linsize;
        this.notifyDataSetChanged();
    }



}
