/*
 * Marker implementation holding the process fragment; process.loadProcessList assigns a new one to
 * each adapter it builds.
 */
package fragment;

import com.voaltun.prosaverbattery.Marker;

final class ProcessAdapterListener implements Marker {
    private final process processFragment;

    ProcessAdapterListener(process processFragment) {
        this.processFragment = processFragment;
    }
}
