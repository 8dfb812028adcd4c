/*
 * Plain holder for update data: a number, two URLs, text contents and an int time. The
 * four-argument constructor leaves url_file null, and the no-argument one leaves every field at
 * its default.
 */
package com.lorlaro.health.modules.main.vo.response;

public class UpdateInfo {

    public String number;
    public String url;
    public String url_file;
    public String contents;
    public int time;

    public UpdateInfo(String number, String url, String contents, int time) {
        this.number = number;
        this.url = url;
        this.contents = contents;
        this.time = time;
    }

    public UpdateInfo(String number, String url, String url_file, String contents, int time) {
        this.number = number;
        this.url = url;
        this.url_file = url_file;
        this.contents = contents;
        this.time = time;
    }

    public UpdateInfo() {
    }

}
