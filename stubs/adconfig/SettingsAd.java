// Stand-in for the ad SDK's banner request: ad unit id, banner type and reload interval in
// seconds. Callers name the fields in three ways (namekey/title/placementTitle,
// reloadTime/interval/autoFetch); each pair of accessors reaches the same field.
package adconfig;

public class SettingsAd {
    private String adUnitId;
    private int type;
    private int reloadSeconds;

    public String getNamekey() {
        return adUnitId;
    }

    public void setNamekey(String namekey) {
        adUnitId = namekey;
    }

    public String getTitle() {
        return adUnitId;
    }

    public void setTitle(String title) {
        adUnitId = title;
    }

    public String getPlacementTitle() {
        return adUnitId;
    }

    public void setPlacementTitle(String placementTitle) {
        adUnitId = placementTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReloadTime() {
        return reloadSeconds;
    }

    public void setReloadTime(int reloadTime) {
        reloadSeconds = reloadTime;
    }

    public int getInterval() {
        return reloadSeconds;
    }

    public void setInterval(int interval) {
        reloadSeconds = interval;
    }

    public int getAutoFetch() {
        return reloadSeconds;
    }

    public void setAutoFetch(int autoFetch) {
        reloadSeconds = autoFetch;
    }
}
