/*
 * Binds a list of ChuReCyle03 rows into item_chu_recyle01 views, each with text, optional images,
 * keyword highlighting and a checkbox for selection. Setters store display options (padding,
 * colors, height, keyword, recycling) in fields, and most call notifyDataSetChanged so
 * onBindViewHolder reapplies them to every visible row. A long press turns on islong, clears
 * datalists and rebinds so the checkboxes appear. While islong is set, tapping a row toggles its
 * checkbox, and the checkbox listener updates datalists and reports to the registered callbacks.
 * The three-argument setData is the only path that turns islong off again.
 */
package com.raltenia.ycsuperclip.Tools;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raltenia.ycsuperclip.Enity.ChuReCyle03;
import com.raltenia.ycsuperclip.Handle.HandleData;
import com.raltenia.ycsuperclip.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for ChuReCyle03 rows with an optional avatar, a second image, keyword highlighting and
 * a long-press multi-select mode. Selection is kept as adapter positions in datalists, not as item
 * identities, so replacing or reordering the list keeps the old position numbers selected.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.MyViewHolder> {
    private Context context;//上下文
    private List<ChuReCyle03> itemlists;//数据源
    private onChu_Recyle01Listner onChu_Recyle01Listner;//单击监听
    private onChu_Recyle01Listner02 onChu_Recyle01Listner02;//单击监听
    /**
     * Selection-mode flag read by every bind and click; the long-press handler sets it and only
     * the three-argument setData can clear it.
     */
    private boolean islong = false;//是否长按
    /**
     * When true, each bind shows the first image view and loads getImg1 into it; when false that
     * view is hidden.
     */
    private boolean is_add;//是否添加头像
    /**
     * Resource id used as background for both the row layout and the second image; 0 removes the
     * background through setBackgroundResource.
     */
    private int drawable;//背景图片id
    /**
     * Passed to each holder's setIsRecyclable on bind. It starts false, so until
     * setIsRecyclable(true) is called every bound holder is marked non-recyclable.
     */
    private boolean isRecylable;//设置重用
    private OnChu_Recyle01ImgListner onChuRecyle01ImgListner;//图片单击监听
    private OnChu_Recyle01ImgListner02 onChuRecyle01ImgListner02;//图片单击监听
    public Chu_Recyle_Adapter01(Context context, List<ChuReCyle03> itemlists, boolean is_add,int drawable) {
        this.is_add = is_add;
        this.itemlists = itemlists;
        this.context = context;
        this.drawable=drawable;
    }

    /**
     * 布局的填充
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chu_recyle01, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 设置是否重用VIEW
     *
     * @param b
     */
    public void  setIsRecyclable(boolean b) {
        this.isRecylable = b;
        // Rebinds every row so the new flag reaches the holders already on screen.
        notifyDataSetChanged();
    }

    private boolean symbol=true;
    /**
     * 进行填充
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //设置一系列属性
        holder.setTextViewContent(itemlists.get(position), drawable,islong, is_tick, keyword, is_add);
        //设置重用VIEW
        holder.setIsRecyclable(isRecylable);
        //需要设置高度
        if (linsize != 0) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (linsize * context.getResources().getDisplayMetrics().density));
            holder.mChuRecyle01Lin1.setLayoutParams(p);
        }
        //添加头像存在
        if (is_add) {
            holder.mChuRecyle01Img1.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mChuRecyle01Img1);
        } else {
            holder.mChuRecyle01Img1.setVisibility(View.GONE);
        }
        // A value of 0 in imgcolor or txtcolor means not set, so no filter or text color is
        // applied for that part.
        if (imgcolor != 0) {
            holder.mChuRecyle01Img1.setColorFilter(imgcolor);
            holder.mChuRecyle01Img2.setColorFilter(imgcolor);
        }
        if (txtcolor != 0) {
            holder.mChuRecyle01T1.setTextColor(txtcolor);
            holder.mChuRecyle01T2.setTextColor(txtcolor);
        }
        //进行设置Padding
        holder.mChuRecyle01T1.setPadding(left01, top01, right01, bottom01);
        holder.mChuRecyle01T2.setPadding(left02, top02, right02, bottom02);
        // The listener from this holder's previous bind would see the setChecked below.
        holder.mChuRecyle01Check01.setOnCheckedChangeListener(null);
        //是长按
        if (islong) {
            if (symbol) {
                holder.mChuRecyle01Check01.setVisibility(View.VISIBLE);
                // In selection mode the checkbox shows whether this adapter position is in
                // datalists.
                if (datalists != null) {
                    //数据源不为空
                    if (datalists.contains(position)) {
                        holder.mChuRecyle01Check01.setChecked(true);
                    } else {
                        holder.mChuRecyle01Check01.setChecked(false);
                    }
                }
            } else {
                holder.mChuRecyle01Check01.setChecked(is_tick);
                if (position == itemlists.size() - 1) {
                    symbol = true;
                }
            }
        } else {
            symbol = true;
            holder.mChuRecyle01Check01.setVisibility(View.GONE);
        }
        // An image value equal to Integer 0 means no image: the first image is hidden and the
        // title gets 5 dp of left padding in place of it, overriding the padding set above. The
        // non-zero branch loads the image but leaves its visibility as is_add decided.
        if (itemlists.get(position).getImg1().equals(0)) {
            holder.mChuRecyle01Img1.setVisibility(View.GONE);
            holder.mChuRecyle01T1.setPadding(HandleData.dp(5), 0, 0, 0);
        } else {
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mChuRecyle01Img1);
        }
        // Same convention for the second image, which is shown only when its value is non-zero.
        if (itemlists.get(position).getImg2().equals(0)) {
            holder.mChuRecyle01Img2.setVisibility(View.GONE);
        } else {
            holder.mChuRecyle01Img2.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg2()).into(holder.mChuRecyle01Img2);
        }
        //长按
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Selection mode starts only once; a long press while it is already on does
                // nothing. Clearing datalists and rebinding makes every row show an unchecked box
                // before the callbacks run.
                if (islong) {
                    return false;
                }
                islong = true;
                datalists.clear();
                notifyDataSetChanged();
                if (onChu_Recyle01Listner != null) {
                    symbol = true;
                    onChu_Recyle01Listner.longclick();
                }
                if (onChu_Recyle01Listner02 != null) {
                    symbol = true;
                    onChu_Recyle01Listner02.longclick(view);
                }
                // Returning false leaves the gesture unconsumed, so the framework can still
                // perform the click when the finger lifts; with islong now true, that click
                // toggles this row's checkbox.
                return false;
            }
        });
        //单击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside selection mode a tap is reported with the position captured at bind.
                // Inside it, the tap only flips the checkbox, and the change listener below
                // records the selection.
                if (!islong) {
                    if (onChu_Recyle01Listner != null) {
                        onChu_Recyle01Listner.click(position);
                    }
                    if (onChu_Recyle01Listner02 != null) {
                        onChu_Recyle01Listner02.click(position, view);
                    }
                } else {
                    if (holder.mChuRecyle01Check01.isChecked()) {
                        holder.mChuRecyle01Check01.setChecked(false);
                    } else {
                        holder.mChuRecyle01Check01.setChecked(true);
                    }
                }
            }
        });
        //勾选单击
        holder.mChuRecyle01Check01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Selection is recorded only inside these listener branches, so datalists never
                // changes when no row listener is registered. With both registered, the same
                // position is added or removed twice, which the set absorbs. Set has no
                // index-based remove, so remove(position) boxes the int and removes that value.
                if (onChu_Recyle01Listner != null) {
                    if (b) {
                        datalists.add(position);
                    } else {
                        datalists.remove(position);
                    }
                    onChu_Recyle01Listner.checkclick(b, position);
                }
                if (onChu_Recyle01Listner02 != null) {
                    if (b) {
                        datalists.add(position);
                    } else {
                        datalists.remove(position);
                    }
                    onChu_Recyle01Listner02.checkclick(b, position, compoundButton);
                }
            }
        });
        //img02点击
        holder.mChuRecyle01Img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image taps are ignored in selection mode so they cannot trigger actions while
                // rows are being chosen.
                if (islong) {
                    return;
                }
                if (onChuRecyle01ImgListner != null) {
                    onChuRecyle01ImgListner.click(position);
                }
                if (onChuRecyle01ImgListner02 != null) {
                    onChuRecyle01ImgListner02.click(position, view);
                }
            }
        });
    }

    /**
     * Padding for the title text, applied on every bind; each side defaults to 0.
     */
    private int left01;
    private int right01;
    private int top01;
    private int bottom01;

    /**
     * 设置padding
     *
     * @param paddingLeft
     * @param paddingRight
     * @param paddingTop
     * @param paddingBottom
     */
    public void setpadding01(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.left01 = paddingLeft;
        this.right01 = paddingRight;
        this.top01 = paddingTop;
        this.bottom01 = paddingBottom;
        notifyDataSetChanged();
    }


    private int left02;
    private int right02;
    private int top02;
    private int bottom02 = 0;

    /**
     * 设置padding
     *
     * @param paddingLeft
     * @param paddingRight
     * @param paddingTop
     * @param paddingBottom
     */
    public void setpadding02(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // Unlike setpadding01, this does not rebind, so the new values reach a row only when it is
        // next bound.
        this.left02 = paddingLeft;
        this.right02 = paddingRight;
        this.top02 = paddingTop;
        this.bottom02 = paddingBottom;
    }


    /**
     * 获取长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    /**
     * Caches the six child views once per inflated row; setTextViewContent fills text and
     * backgrounds from one item.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mChuRecyle01Check01;//勾选框
        private ImageView mChuRecyle01Img1;//头像
        private TextView mChuRecyle01T1;//文字
        private TextView mChuRecyle01T2;//辅助文字
        private LinearLayout mChuRecyle01Lin1;//父布局
        private ImageView mChuRecyle01Img2;//背景框

        public MyViewHolder(View view) {
            super(view);
            mChuRecyle01Check01 = view.findViewById(R.id.chu_recyle_01_check01);
            mChuRecyle01Img1 = view.findViewById(R.id.chu_recyle_01_img1);
            mChuRecyle01T1 = view.findViewById(R.id.chu_recyle_01_t1);
            mChuRecyle01T2 = view.findViewById(R.id.chu_recyle_01_t2);
            mChuRecyle01Img2 = view.findViewById(R.id.chu_recyle_01_img2);
            mChuRecyle01Lin1 = view.findViewById(R.id.chu_recyle_01_lin1);
            // Autosizing fits text within the allowed lines, so limiting the title to one line
            // makes long titles shrink rather than wrap.
            mChuRecyle01T1.setMaxLines(1);
            // Autosizing is in whole steps from 12 to 18 dp. This call needs API 26 or later.
            mChuRecyle01T1.setAutoSizeTextTypeUniformWithConfiguration(12, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
        }

        /**
         * 进行设置内容
         *
         * @param chu_recyle01
         * @param drawable
         * @param islong
         * @param is_tick
         * @param key
         * @param is_add
         */
        public void setTextViewContent(ChuReCyle03 chu_recyle01, int drawable, boolean islong, boolean is_tick, String key, boolean is_add) {
            String txt = chu_recyle01.getT1();
            //判断key是否有为空
            if (TextUtils.isEmpty(key)) {
                mChuRecyle01T1.setText(txt);
            } else {
                //关键字高亮变色
                String text = TextUtils.htmlEncode(txt).replace(TextUtils.htmlEncode(key), "<font color='#FF0000'>" + TextUtils.htmlEncode(key) + "</font>");
                mChuRecyle01T1.setText(Html.fromHtml(text));
            }
            //进行判断赋值给txt2，如果为空则隐藏txt2
            if (chu_recyle01.getT2().equals("") || chu_recyle01.getT2().isEmpty()) {
                mChuRecyle01T2.setVisibility(View.GONE);
            } else {
                mChuRecyle01T2.setVisibility(View.VISIBLE);
                mChuRecyle01T2.setText(chu_recyle01.getT2());
            }
            // The same drawable resource backs the row and the second image.
            mChuRecyle01Lin1.setBackgroundResource(drawable);
            mChuRecyle01Img2.setBackgroundResource(drawable);
        }
    }

    /**
     * 设置单击监听01
     *
     * @param onChu_Recyle01Listner
     */
    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner) {
        // Setting one listener type does not remove the other; when both are set, both are called.
        this.onChu_Recyle01Listner = onChu_Recyle01Listner;
    }

    /**
     * 设置单击监听02
     *
     * @param onChu_Recyle01Listner
     */
    public void setClick(onChu_Recyle01Listner02 onChu_Recyle01Listner) {
        this.onChu_Recyle01Listner02 = onChu_Recyle01Listner;
    }

    /**
     * 设置图片监听
     *
     * @param onChuRecyle01ImgListner
     */
    public void setImgClick(OnChu_Recyle01ImgListner onChuRecyle01ImgListner) {
        this.onChuRecyle01ImgListner = onChuRecyle01ImgListner;
    }

    /**
     * 设置点击图片监听
     *
     * @param onChuRecyle01ImgListner02
     */
    public void setImgClick(OnChu_Recyle01ImgListner02 onChuRecyle01ImgListner02) {
        this.onChuRecyle01ImgListner02 = onChuRecyle01ImgListner02;
    }

    /**
     * Passed to each bind and set by the setData overloads that take it; true also fills datalists
     * with every index.
     */
    private boolean is_tick;//长按默认勾选

    /**
     * 重置数据源/全部勾选
     *
     * @param chu_recyle01s
     * @param is_tick
     */
    public void setData(List<ChuReCyle03> chu_recyle01s, boolean is_tick) {
        this.is_tick = is_tick;
        this.itemlists = chu_recyle01s;
        symbol = true;
        // With is_tick true, every index from 0 to size-1 is added, e.g. a 3-item list selects
        // {0,1,2}; with false, the selection is emptied.
        if (is_tick) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }

    private String keyword;//高亮关键词

    /**
     * 数据源变动
     *
     * @param chu_recyle01s
     * @param key           高亮关键字
     */
    public void setData(List<ChuReCyle03> chu_recyle01s, String key) {
        // Leaves islong and datalists as they were; a null or empty key turns highlighting off on
        // the rebind.
        this.keyword = key;
        this.itemlists = chu_recyle01s;
        notifyDataSetChanged();
    }


    /**
     * 重置数据源
     *
     * @param chu_recyle01s
     * @param islong        是否长按状态
     * @param is_tick       是否全选状态
     */
    public void setData(List<ChuReCyle03> chu_recyle01s, Boolean islong, boolean is_tick) {
        // Passing false for islong ends selection mode and hides every checkbox on the rebind.
        this.islong = islong;
        this.is_tick = is_tick;
        this.itemlists = chu_recyle01s;
        symbol = true;
        if (is_tick) {
            for (int i = 0; i < itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Row height in dp; 0 keeps the height from the layout.
     */
    private Integer linsize = 0;//设置高

    /**
     * 设置item的高(dp)
     *
     * @param siz
     */
    public void set_linsize(Integer siz) {
        this.linsize = siz;
        notifyDataSetChanged();
    }

    /**
     * Selected adapter positions, filled by checkbox changes and the setData overloads, and
     * emptied when a long press starts selection.
     */
    private Set<Integer> datalists = new HashSet<>();//集合

    /**
     * 添加监听接口
     */
    public interface onChu_Recyle01Listner02 {
        //单击的回调的接口
        void click(int position, View view);

        //长按的回调的接口
        void longclick(View view);

        //勾选的回调的接口
        void checkclick(boolean is_check, int position, View view);
    }

    /**
     * 添加监听接口
     */
    public interface onChu_Recyle01Listner {
        //单击的回调的接口
        void click(int position);

        //长按的回调的接口
        void longclick();

        //勾选的回调的接口
        void checkclick(boolean is_check, int position);
    }

    /**
     * 图片按钮
     */
    public interface OnChu_Recyle01ImgListner {
        //单击的回调的接口
        void click(int position);
    }

    /**
     * 图片按钮
     */
    public interface OnChu_Recyle01ImgListner02 {
        //单击的回调的接口
        void click(int position, View view);
    }

    private List<MenuItem> menuItems = new ArrayList<>();

    /**
     * 设置文字颜色/图片颜色
     *
     * @param k
     * @param t
     */
    public void textcolor(int k, int t) {
        // k colors both image views through a color filter and t colors both text views; 0 for
        // either leaves that part unchanged.
        this.imgcolor = k;
        this.txtcolor = t;
        notifyDataSetChanged();
    }

    private int imgcolor = 0;
    private int txtcolor = 0;

}
