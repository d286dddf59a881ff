/*
 * Holds one trading post as a plain bean with an id, a type, a title, its contents and a status.
 * The type and status are kept as raw ints and are never checked here.
 */
package cn.britenor.ywtc.entity;

/**
 * One of my trading posts: type 2 a sale, else a wanted ad; status 0 open, 1 done, 2 withdrawn.
 */
public class Business {
    private int id;
    private int type;
    private String title;
    private String contents;
    /**
     * This is 0 until set, and 0 is itself one of the status codes.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
