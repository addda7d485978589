/*
 * Pairs two int identifiers with a type string, on top of BaseDTO; because a constructor is
 * declared, Java adds no no-argument one, so all three values are given at creation.
 */
package com.tallanex.shbhhr.jsondto;

public class IconItem extends BaseDTO{

    public IconItem(int iamgeId,  int nameId , String itemType) {
        this.iamgeId = iamgeId;
        this.nameId = nameId;
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Public, like the two int fields, so code can change it without going through the setter.
     */
    public String itemType ;

    public int getIamgeId() {
        return iamgeId;
    }

    public void setIamgeId(int iamgeId) {
        this.iamgeId = iamgeId;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public  int iamgeId ;


    public  int nameId ;


}
