/*
 * Turns a Product into a JSON object whose goods_types array holds a colour group and then a size
 * group, each pairing every value with the product's picture URL.
 */
package com.tallanex.shbhhr.jsondto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateInfo {
	private Product product;
	
	public DateInfo(Product product) {
		this.product = product;
	}
	
	/**
	 * A method that shares the class name, not a constructor. For sizes {"S","M"}, the size
	 * group's attr_list gets two entries with the same img_url. A JSONException is printed and the
	 * group is still added.
	 */
	public JSONObject DateInfo() {
		 
		JSONObject keyMap = null;//存放key的JSONObject
		JSONArray list = new JSONArray();//存放key的JSONArray
		
		JSONObject key2 = new JSONObject();//key2 
		try {
			key2.put("attr_name", "尺寸");
				
			JSONArray attr_list =new  JSONArray();
				
				String [] size = product.getMaterielSizeSize();
				JSONObject way1;
				for (int i = 0; i < size.length; i++) {
					way1 = new JSONObject();
					way1.put("attr_value", size[i]);
					way1.put("img_url", product.getPicUrl());
					attr_list.put(way1);
				}
			key2.put("attr_list", attr_list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONObject key3 = new JSONObject();
		
		
		try {
			key3.put("attr_name", "颜色分类");
			
			JSONArray attr_list =new  JSONArray();
			String [] way = product.getColour();
			JSONObject way2;
			for (int i = 0; i < way.length; i++) {
				way2 = new JSONObject();
				way2.put("attr_value", way[i]);
				way2.put("img_url", product.getPicUrl());
				attr_list.put(way2);
			}
			key3.put("attr_list", attr_list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// The colour group goes in first although it is built second, so index 0 is colour and
		// index 1 is size.
		list.put(key3);
		list.put(key2);
		try {
			keyMap =new  JSONObject();
			keyMap.put("goods_types", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return keyMap;
	}
}
