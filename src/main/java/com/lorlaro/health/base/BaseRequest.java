/*
 * Turns a request object into network parameters, either as a Gson JSON string or as a
 * name-to-string map built by reflection. The map builders read the fields declared by the runtime
 * class first, then those of its direct superclass, and a LinkedHashMap keeps that order. The
 * names $change and serialVersionUID are skipped when they turn up in the superclass; the two
 * private constants below use those names, so for a direct subclass they are the superclass fields
 * that get skipped. The varargs overload also lets callers drop chosen names from the subclass's
 * own fields.
 */
package com.lorlaro.health.base;

import android.text.TextUtils;

import com.lorlaro.health.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseRequest {
    /**
     * Serializes the whole object with the shared Gson instance and falls back to an empty string
     * if the result is null or empty.
     */
    public String getJsonParams(){
        String jsonString = CommonUtils.getGson().toJson(this);
        if (TextUtils.isEmpty(jsonString)){
            return "";
        }
        return jsonString;
    }
    /**
     * Each value goes through String.valueOf, so a null field becomes the text "null" and an int 5
     * becomes "5". Static fields are read too, because get(this) works for them, and only $change
     * and serialVersionUID are left out. Only one superclass level is read, not the whole chain.
     */
    public Map<String ,String> getMapParams(){

        /*
         * 1、Class.getFields:获得某个类的所有的公共（public）的字段，包括继承自父类的所有公共字段
         *　2、Class.getDeclaredFields:获得某个类的所有声明的字段，即包括public、private和proteced，不包括父类的字段
         * 3、Field.setAccessible:值为 true 则指示反射的对象在使用时应该取消 Java 语言访问检查。
         * 值为 false 则指示反射的对象应该实施 Java 语言访问检查。并不是为true就能访问为false就不能访问
         * 1、如果该Field的修饰符是public，则该值默认值可以直接访问；
         * 2、如为private，final,protected则不可直接访问。
         * 3、设置了true后就可以访问
         */

        Class<?> cls = this.getClass();
        //获取当前类和父类的属性
        Class<?> clsSuper = cls.getSuperclass();
        Field[] fieldList = cls.getDeclaredFields();
        Field[] fieldSuperList = clsSuper.getDeclaredFields();
        // An empty map comes back only when neither class declares any field.
        if (fieldList==null||(fieldList.length==0&&fieldSuperList.length==0)){
            return new LinkedHashMap<>();
        }
        Map<String , String > param = new LinkedHashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            int i = 0;
            for (Field field : fieldList) {
                field.setAccessible(true);
                if(!field.getName().equals("$change") && !field.getName().equals("serialVersionUID")){
                    param.put(field.getName(), String.valueOf(field.get(this)));
                    if (i==0){
                        stringBuilder.append(field.getName()+"="+String.valueOf(field.get(this)));
                    }else {
                        stringBuilder.append("&"+field.getName()+"="+String.valueOf(field.get(this)));
                    }
                    i++;
                }
            }


            for (Field field : fieldSuperList) {
                field.setAccessible(true);
                if(!field.getName().equals("$change") && !field.getName().equals("serialVersionUID")){
                    // If a superclass field has the same name as a subclass field, this later put
                    // overwrites the value, but the key keeps its first position in the map.
                    param.put(field.getName(), String.valueOf(field.get(this)));
                    if (i==0){
                        stringBuilder.append(field.getName()+"="+String.valueOf(field.get(this)));
                    }else {
                        stringBuilder.append("&"+field.getName()+"="+String.valueOf(field.get(this)));
                    }
                    i++;
                }
            }
        } catch (IllegalAccessException e) {
            // On a reflection failure the map filled so far is returned, not an empty one.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return param;
    }

    private static final String $change = "$change";
    private static final String serialVersionUID = "serialVersionUID";

    /**
     * Works like the no-argument version, but any subclass field whose name is in params is left
     * out. For example, getMapParams("token") on a subclass with fields token and page yields page
     * plus the superclass fields. Here subclass fields named $change or serialVersionUID are kept
     * unless passed in params, and superclass fields are still filtered only by those two fixed
     * names. This version returns null, not an empty map, when the subclass declares no fields,
     * even if the superclass has some.
     */
    public Map<String ,String> getMapParams(String... params){

        /*
         * 1、Class.getFields:获得某个类的所有的公共（public）的字段，包括继承自父类的所有公共字段
         *　2、Class.getDeclaredFields:获得某个类的所有声明的字段，即包括public、private和proteced，不包括父类的字段
         * 3、Field.setAccessible:值为 true 则指示反射的对象在使用时应该取消 Java 语言访问检查。
         * 值为 false 则指示反射的对象应该实施 Java 语言访问检查。并不是为true就能访问为false就不能访问
         * 1、如果该Field的修饰符是public，则该值默认值可以直接访问；
         * 2、如为private，final,protected则不可直接访问。
         * 3、设置了true后就可以访问
         */
        Class<?> cls = this.getClass();
        //获取当前类和父类的属性
        Class<?> clsSuper = cls.getSuperclass();
        Field[] fieldList = cls.getDeclaredFields();
        Field[] fieldSuperList = clsSuper.getDeclaredFields();
        if (fieldList==null||fieldList.length==0){
            return null;
        }
        Map<String , String > param = new LinkedHashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            int i = 0;
            for (Field field : fieldList) {
                field.setAccessible(true);
                if(!equalsFieldNames(field.getName(), params)){
                    param.put(field.getName(), String.valueOf(field.get(this)));
                    if (i==0){
                        stringBuilder.append(field.getName()+"="+String.valueOf(field.get(this)));
                    }else {
                        stringBuilder.append("&"+field.getName()+"="+String.valueOf(field.get(this)));
                    }
                    i++;
                }
            }


            for (Field field : fieldSuperList) {
                field.setAccessible(true);
                if(!field.getName().equals($change) && !field.getName().equals(serialVersionUID)){
                    param.put(field.getName(), String.valueOf(field.get(this)));
                    if (i==0){
                        stringBuilder.append(field.getName()+"="+String.valueOf(field.get(this)));
                    }else {
                        stringBuilder.append("&"+field.getName()+"="+String.valueOf(field.get(this)));
                    }
                    i++;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 判断params[]中是否含有fieldname
     */
    private boolean equalsFieldNames(String fieldname, String... params){
        // Scans every entry without stopping early and returns true if any entry equals fieldname.
        // An empty params gives false, so nothing is excluded, and params itself must not be null.
        boolean flag = false;
        for (int j = 0; j < params.length; j++) {
            if(fieldname.equals(params[j])){
                flag = true;
            }
        }
        return flag;
    }
}
