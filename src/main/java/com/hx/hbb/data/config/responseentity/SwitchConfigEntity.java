/*
 * Holds the switch settings from the config payload. The one switch is kept as a String, so what
 * counts as on or off is left to whoever reads it.
 */
package com.hx.hbb.data.config.responseentity;

public class SwitchConfigEntity {

    private String bugtags_switcher;

    public String getBugtags_switcher() {
        return bugtags_switcher;
    }

    public void setBugtags_switcher(String bugtags_switcher) {
        this.bugtags_switcher = bugtags_switcher;
    }
}
