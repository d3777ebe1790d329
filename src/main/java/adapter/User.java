package adapter;

/**
 * One row of AddDeviceAdpter: an id and the image shown for it.
 */
public class User {
    private int id;
    private String image;

    public User(int id, String image) {
        this.id = id;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
