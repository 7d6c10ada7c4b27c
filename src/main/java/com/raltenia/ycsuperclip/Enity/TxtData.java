/*
 * A greenDAO entity for one history row, stored by TxtDataDao in table TXT_DATA. Its five fields
 * map in order to that DAO's column indexes 0 to 4, so a field change must also be made in the
 * DAO's Properties, bindValues and readEntity.
 */
package com.raltenia.ycsuperclip.Enity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One history entry: type "图片" is a saved image (path), "剪切板" a copied or translated text
 * (content).
 */
@Entity
public class TxtData {
    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back here and uses a
     * null id to tell an unsaved entity.
     */
    @Id(autoincrement = true)
    private Long id;
    private String time;
    private String type;
    private String content;
    private String path;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
