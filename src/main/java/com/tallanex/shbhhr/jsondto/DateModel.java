/*
 * Product options as attribute groups: each GoodsTypesBean has a name and an attribute list, and
 * each entry has a value, an image url and a checked flag.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Size and colour choices of one product, in the form DateInfo builds.
 */
public class DateModel {
    private List<GoodsTypesBean> goods_types;

    public List<GoodsTypesBean> getGoods_types() {
        return goods_types;
    }

    public static class GoodsTypesBean {
        private String attr_name;
        private List<AttrListBean> attr_list;

        public String getAttr_name() {
            return attr_name;
        }

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        public static class AttrListBean {
            private String attr_value;
            private String img_url;
            /**
             * This is the only field with a setter, so it is the one piece callers change; entries
             * start unchecked because a boolean defaults to false.
             */
            private boolean checked;

            public String getAttr_value() {
                return attr_value;
            }

            public String getImg_url() {
                return img_url;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
