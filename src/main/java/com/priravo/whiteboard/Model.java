/*
 * Bean for one cross promotion entry, built through its implicit no-argument constructor and
 * filled by setters whose names, less "set", match JSON keys, so setImage takes "image"; a missing
 * key leaves null.
 */
package com.priravo.whiteboard;

/**
 * One child of the "crosspromotion" database node: an app's name, its image link and its link.
 */
public class Model {
    private String name;
    private String image;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
