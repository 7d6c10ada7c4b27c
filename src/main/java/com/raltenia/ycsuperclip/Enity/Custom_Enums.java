/*
 * Groups two enums of fixed menu entries. Function holds sixteen display labels for capture
 * actions, listed in the same order as the action cases 0 to 15 in FunctOpListner's switches.
 * Set_Enity pairs each settings label with a drawable resource id, where 0 marks an entry with no
 * icon.
 */
package com.raltenia.ycsuperclip.Enity;

import com.chu.mylibrary.R;

public class  Custom_Enums {
    public enum Function{
        Function1("保存到相册"),
        Function2("保存到应用"),
        Function3("分享"),
        Function4("连续复制文字"),
        Function5("复制文字"),
        Function6("翻译为中文"),
        Function7("翻译为英文"),
        Function8("翻译为韩语"),
        Function9("翻译为日语"),
        Function10("翻译为阿拉伯语"),
        Function11("翻译为法语"),
        Function12("翻译为俄语"),
        Function13("翻译为德语"),
        Function14("导航"),
        Function15("浏览器搜索"),
        Function16("应用市场搜索");

        private String text;

        public String getT1() {
            return text;
        }

        /**
         * Enum constants are shared singletons, so this setter changes the label for every user of
         * the constant for the rest of the process.
         */
        public void setT1(String text) {
            this.text = text;
        }
        Function(String text) {
            this.text=text;
        }
    }
    /**
     * Ordinal order follows declaration, not the numeric suffix: Set_Enity6 and Set_Enity7 come
     * before Set_Enity5.
     */
    public enum Set_Enity{
        Set_Enity1("问题反馈",R.drawable.set_feedback),
        Set_Enity2("检测更新",R.drawable.set_update),
        Set_Enity3("隐私政策",R.drawable.set_proli),
        Set_Enity4("服务协议",R.drawable.set_server),
        /**
         * An image id of 0 means this entry has no icon resource.
         */
        Set_Enity6("个人信息收集清单",0),
        Set_Enity7("第三方信息共享清单",0),

        Set_Enity5("设置",R.drawable.set_set);
        private String text;
        private int imgs;
        Set_Enity(String text,int imgs) {
            this.text=text;
            this.imgs=imgs;
        }

        public String getT1() {
            return text;
        }

        public void setT1(String text) {
            this.text = text;
        }

        public int getImgs() {
            return imgs;
        }

        /**
         * Like setT1, this changes the shared constant everywhere it is used.
         */
        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }
}
