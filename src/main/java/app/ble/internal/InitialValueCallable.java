package app.ble.internal;

import android.bluetooth.BluetoothAdapter;

import kotlin.collections.CollectionsKt;
import com.cyritro.sweetblue.rx.schedulers.SweetBlueSchedulers;
import kotlin.Unit;
import app.onboarding.Country;
import constants.InstallationManualPage;

import java.util.concurrent.Callable;

public final class InitialValueCallable implements Callable {
    public final int kind;

    public InitialValueCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Case 2 is reachable even though it follows default; Java switch matches labels, not
        // order.
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1: {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // False when the device has no adapter, so callers never get null.
                return adapter != null && adapter.isEnabled();
            }
            case 3:
                // Exactly one item, the last, is built with the flag set.
                return CollectionsKt.listOf(new InstallationManualPage[]{new InstallationManualPage(2131165501, false, 2131886335), new InstallationManualPage(2131165504, false, 2131886338), new InstallationManualPage(2131165503, false, 2131886337), new InstallationManualPage(2131165500, false, 2131886334), new InstallationManualPage(2131165499, false, 2131886333), new InstallationManualPage(2131165502, true, 2131886336)});
            default:
                // Any kind other than 0 to 3 lands here; the first eight countries are flagged
                // true, the last four false.
                return CollectionsKt.listOf(new Country[]{new Country("DE", 2131886315, 2131165374, true), new Country("AT", 2131886146, 2131165370, true), new Country("BE", 2131886151, 2131165371, true), new Country("CH", 2131886547, 2131165372, true), new Country("DK", 2131886241, 2131165375, true), new Country("FR", 2131886304, 2131165380, true), new Country("NL", 2131886480, 2131165385, true), new Country("SE", 2131886545, 2131165389, true), new Country("UK", 2131886320, 2131165392, false), new Country("PL", 2131886495, 2131165387, false), new Country("ES", 2131886541, 2131165377, false), new Country("EX", 2131886297, 2131165378, false)});
            case 2:
                return SweetBlueSchedulers.a();
        }
    }
}
