/* Client model: the product being bought, passed from the details screens to the order screen. */
package com.base.learning_zhongxin.bean;

import java.io.Serializable;

/**
 * Serializable so a whole instance can move between screens as one object; every field is a String
 * or an int, and both of those serialize.
 */
public class OrderPopBean implements Serializable {

    private String img;
    private String name;
    private String price;
    private String id;
    private String goodsName;
    /**
     * sum and type are ints, so an unset value is 0 rather than null.
     */
    private int sum;
    private int type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * type has a setter but no getter, so code outside this class can write it but cannot read it
     * back.
     */
    public void setType(int type) {
        this.type = type;
    }
}
