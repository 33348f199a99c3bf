/*
 * Callable whose kind picks one of five fixed results: Unit, whether Bluetooth is enabled, a value
 * from a library scheduler helper, a list of six manual pages, or a list of twelve countries.
 */
package app.ble.internal;

import de.miritra.melitta.connect.R;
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
        // The default label sits before case 2, but Java still matches 2 by value, so only kinds
        // outside 0 to 3 reach the country list.
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1: {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on a device without Bluetooth, and that counts as
                // not enabled. The result is a boxed Boolean.
                return adapter != null && adapter.isEnabled();
            }
            case 3:
                // Six pages, of which only the last is built with true for its boolean argument.
                return CollectionsKt.listOf(new InstallationManualPage[]{new InstallationManualPage(R.drawable.item_image_3, false, R.string.item_text_3), new InstallationManualPage(R.drawable.item_image_6, false, R.string.item_text_6), new InstallationManualPage(R.drawable.item_image_5, false, R.string.item_text_5), new InstallationManualPage(R.drawable.item_image_2, false, R.string.item_text_2), new InstallationManualPage(R.drawable.item_image_1, false, R.string.item_text_1), new InstallationManualPage(R.drawable.item_image_4, true, R.string.item_text_4)});
            default:
                // Twelve countries, each with a code, a name, a flag and a boolean. The first
                // eight are built with true, and the last four, ending with the EX entry, with
                // false.
                return CollectionsKt.listOf(new Country[]{new Country("DE", R.string.country_germany, R.drawable.flag_de, true), new Country("AT", R.string.country_austria, R.drawable.flag_at, true), new Country("BE", R.string.country_belgium, R.drawable.flag_be, true), new Country("CH", R.string.country_switzerland, R.drawable.flag_ch, true), new Country("DK", R.string.country_denmark, R.drawable.flag_dk, true), new Country("FR", R.string.country_france, R.drawable.flag_fr, true), new Country("NL", R.string.country_netherlands, R.drawable.flag_nl, true), new Country("SE", R.string.country_sweden, R.drawable.flag_se, true), new Country("UK", R.string.country_great_britain, R.drawable.flag_uk, false), new Country("PL", R.string.country_poland, R.drawable.flag_pl, false), new Country("ES", R.string.country_spain, R.drawable.flag_es, false), new Country("EX", R.string.country_other, R.drawable.flag_eu, false)});
            case 2:
                return SweetBlueSchedulers.a();
        }
    }
}
