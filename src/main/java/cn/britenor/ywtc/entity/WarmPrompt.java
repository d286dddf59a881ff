/*
 * Holds a single HTML text string, set and returned as is with no parsing.
 */
package cn.britenor.ywtc.entity;

/**
 * An agreement text (HTML).
 */
public class WarmPrompt {
    private String contents;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
