/*
 * Data holder for one dictionary entry with its code, name and creation time. toString prints all
 * four fields and shows unset ones as 'null'.
 */
package com.renvovan.wood_android.model;

public class DictionaryHot {
    public String id;

    //字典编码
    public String dictionaryCode;

    //字典名称
    public String dictionaryName;

    //创建时间
    public String creationTime;


    @Override
    public String toString() {
        return "DictionaryHot{" +
                "id='" + id + '\'' +
                ", dictionaryCode='" + dictionaryCode + '\'' +
                ", dictionaryName='" + dictionaryName + '\'' +
                ", creationTime='" + creationTime + '\'' +
                '}';
    }
}
