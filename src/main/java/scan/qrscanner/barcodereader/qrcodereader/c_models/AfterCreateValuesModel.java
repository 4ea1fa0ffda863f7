/*
 * Holds one created entry as a mutable bean: an id, a type string, a saving date, and groups of
 * text fields for Wi-Fi, contact, website, message, location, song and event data, plus two
 * boolean flags. Every String field starts as the empty string, so an instance built with the
 * no-argument constructor returns "" rather than null until a setter stores something else. The
 * field names match the column names of the created_result table declared in AppDatabase_Impl.
 * isSelected and deleteType have no column there.
 */
package scan.qrscanner.barcodereader.qrcodereader.c_models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the names
 * stay as written in a shrunk build.
 */
@Keep
public class AfterCreateValuesModel implements Serializable {

    /**
     * Matches the autoincrement primary key of created_result. Neither constructor sets it, so it
     * stays 0 until setId is called.
     */
    private long id;

    /**
     * The "" initialisers only cover fields that no constructor or setter overwrites. Passing null
     * to the long constructor or to a setter stores null.
     */
    private String created_type ="";
    private String saving_date ="";
    private String one_string="";
    private String wifi_ssid ="";
    private String wifi_password ="";
    private String wifi_scurity_type ="";
    /**
     * This is a primitive, so it defaults to false and can never be null. That fits its INTEGER
     * NOT NULL column, the only non-null column in created_result besides id.
     */
    private boolean wifi_is_hidden;

    private String name ="";
    private String email ="";
    private String phone ="";
    private String address ="";
    private String note ="";
    private String org ="";
    private String brth_day ="";

    private String webSite ="";

    private String subject ="";
    private String content ="";

    private String latitude ="";
    private String longitude ="";

    private String songName ="";

    private String event_title ="";
    private String strt_date ="";
    private String end_date ="";
    private String description ="";

    /**
     * Both flags are boxed and start as false. They are not among the created_result columns, so
     * they exist only on the object.
     */
    private Boolean isSelected = false,  deleteType=false;

    /**
     * Leaves every field at its default: id 0, every String "", and all three booleans false.
     */
    public AfterCreateValuesModel() {
    }

    /**
     * The 24 parameters are all positional, and all but wifi_is_hidden are Strings. Swapping two
     * of them still compiles, so callers must follow this order, which differs from the column
     * order in created_result (there one_string comes first). The constructor does not touch id,
     * isSelected or deleteType.
     */
    public AfterCreateValuesModel(String created_type, String saving_date, String one_string, String wifi_ssid, String wifi_password, String wifi_scurity_type, boolean wifi_is_hidden, String name, String email, String phone, String address, String note, String org, String brth_day, String webSite, String subject, String content, String latitude, String longitude, String songName, String event_title, String strt_date, String end_date, String description) {
        this.created_type = created_type;
        this.saving_date = saving_date;
        this.one_string = one_string;
        this.wifi_ssid = wifi_ssid;
        this.wifi_password = wifi_password;
        this.wifi_scurity_type = wifi_scurity_type;
        this.wifi_is_hidden = wifi_is_hidden;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.note = note;
        this.org = org;
        this.brth_day = brth_day;
        this.webSite = webSite;
        this.subject = subject;
        this.content = content;
        this.latitude = latitude;
        this.longitude = longitude;
        this.songName = songName;
        this.event_title = event_title;
        this.strt_date = strt_date;
        this.end_date = end_date;
        this.description = description;
    }

    /**
     * Every accessor is final and reads or writes its field with no check. A setter therefore
     * accepts null, and the matching getter then returns null instead of "".
     */
    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getCreated_type() {
        return this.created_type;
    }

    public final void setCreated_type(String created_type) {
        this.created_type = created_type;
    }

    public final String getSaving_date() {
        return this.saving_date;
    }

    public final void setSaving_date(String saving_date) {
        this.saving_date = saving_date;
    }

    public final String getOne_string() {
        return this.one_string;
    }

    public final void setOne_string(String one_string) {
        this.one_string = one_string;
    }

    public final String getWifi_ssid() {
        return this.wifi_ssid;
    }

    public final void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public final String getWifi_password() {
        return this.wifi_password;
    }

    public final void setWifi_password(String wifi_password) {
        this.wifi_password = wifi_password;
    }

    public final String getWifi_scurity_type() {
        return this.wifi_scurity_type;
    }

    public final void setWifi_scurity_type(String wifi_scurity_type) {
        this.wifi_scurity_type = wifi_scurity_type;
    }

    /**
     * Uses the get prefix even though the value is a primitive boolean.
     */
    public final boolean getWifi_is_hidden() {
        return this.wifi_is_hidden;
    }

    public final void setWifi_is_hidden(boolean wifi_is_hidden) {
        this.wifi_is_hidden = wifi_is_hidden;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getOrg() {
        return this.org;
    }

    public final void setOrg(String org) {
        this.org = org;
    }

    public final String getBrth_day() {
        return this.brth_day;
    }

    public final void setBrth_day(String brth_day) {
        this.brth_day = brth_day;
    }

    public final String getWebSite() {
        return this.webSite;
    }

    public final void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getSongName() {
        return this.songName;
    }

    public final void setSongName(String songName) {
        this.songName = songName;
    }

    public final String getEvent_title() {
        return this.event_title;
    }

    public final void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public final String getStrt_date() {
        return this.strt_date;
    }

    public final void setStrt_date(String strt_date) {
        this.strt_date = strt_date;
    }

    public final String getEnd_date() {
        return this.end_date;
    }

    public final void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the boxed value. After setSelected(null) it returns null, and unboxing that in a
     * condition throws NullPointerException.
     */
    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Like isSelected, this returns null if setDeleteType(null) was called.
     */
    public final Boolean getDeleteType() {
        return this.deleteType;
    }

    public final void setDeleteType(Boolean deleteType) {
        this.deleteType = deleteType;
    }



}
