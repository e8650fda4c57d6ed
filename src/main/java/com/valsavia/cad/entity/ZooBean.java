package com.valsavia.cad.entity;

/**
 * One tile of the zoo tab: its title, image file in zooImg/ and sound file in zooVoice/.
 */
public class ZooBean {
    private String title;
    private String img;
    private String voice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
