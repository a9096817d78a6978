/*
 * Holds one song row for the list adapters. Title, key id and artist are fixed at construction;
 * favourite status, story id and the isLiked value are set later by callers. The three-argument
 * constructor leaves item_number at 0, so only lists built with the four-argument one carry song
 * numbers.
 */
package torvevio.iraqisongs.iraqimusic.My_Adapters;

public class ListItem_M {
    private String mainText;
    private String keyId;
    private String artist_Text;
    private String text2;
    private String storyId;
    private int isLiked;
    private int item_number;

    private int checkbox;

    public ListItem_M(String mainText, String keyId, String artist_Text, int item_number) {
        this.mainText = mainText;
        this.keyId = keyId;
        this.artist_Text = artist_Text;
        this.item_number = item_number;

    }

    public ListItem_M(String mainText, String keyId, String artist_Text) {
        this.mainText = mainText;
        this.keyId = keyId;
        this.artist_Text = artist_Text;
    }

    public int getItem_number() {
        return item_number;
    }

    public int getImageResource() {
        return checkbox;
    }

    public String getMainText() {
        return mainText;
    }

    public String getText2() {
        return text2;
    }

    public String getArtist_Text() {
        return artist_Text;
    }

    public int getIsLiked(){
        return isLiked;
    }
    public void setIsLiked(int isLiked){
        this.isLiked = isLiked;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
    /**
     * Stays null until the playlist adapter reads the stored status or toggles it. That adapter
     * uses "1" for favourited and "0" for not, and treats null as not yet favourited.
     */
    private  String fav_Status;

    public void setFav_Status(String fav_Status){
        this.fav_Status= fav_Status;
    }
    public String getFav_Status(){
        return this.fav_Status;
    }

    public String getKeyId() {
        return keyId;
    }
}
