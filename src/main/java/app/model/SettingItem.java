package app.model;

/** One settings tile of SettingsAdapter: label, current value and icon. */
public class SettingItem {
    public String label;
    public String value;
    public int iconRes;
}
