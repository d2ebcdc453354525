/*
 * Entity for one search history row: greenDAO maps the auto-increment id, the word and the last
 * search time to the SEARCH_HISTORY table.
 */
package com.renvovan.wood_android.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史（本地数据库）
 */
@Entity
public class SearchHistory {

    /**
     * Null until inserted. The DAO leaves it unbound so the database assigns the next row id, then
     * writes that id back here.
     */
    @Id(autoincrement = true)
    private Long id;

    //搜索词
    private String word;

    //最后搜索时间
    private long updateTime;

    public SearchHistory(Long id, String word, long updateTime) {
        this.id = id;
        this.word = word;
        this.updateTime = updateTime;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
