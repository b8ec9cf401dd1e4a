/*
 * Plain Serializable record of one profiles row. The isOnline, isTyping and isRead flags stay
 * ints, matching their INTEGER columns.
 */
package app.chat.model;

import java.io.Serializable;

public class Profile implements Serializable {

    public int id, online, typing, read;
    public String name, photo, status;

    public Profile(int id, String name, String photo, int online, int typing, int read, String status) {

        this.id = id;
        this.name = name;
        this.photo = photo;
        this.online = online;
        this.typing = typing;
        this.read = read;
        this.status = status;

    }
}
