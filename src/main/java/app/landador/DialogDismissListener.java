/*
 * Single click listener for dialog buttons across many screens; its only job is to close the
 * dialog, with kind picking the branch. Every branch dismisses except 14, which cancels. Some
 * branches first read a static field of a screen class, such as a companion or property list,
 * before closing.
 */
package app.landador;

import android.content.DialogInterface;


import app.ralvitec.TemperatureFragment;
import app.ralvitec.WaterHardnessFragment;

import app.milarex.MilaRexPagerFragment;

import app.freestyle.recipe.FreestyleRecipeDetailFragment;

import app.preparation.PreparationFragment;

import app.bluetooth.setup.BluetoothConnectionFragment;

import app.onboarding.SelectCountryFragment;

import app.milarex.ManageProfilesFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 19 have their own case. Any other value, negative ones included, reaches the
     * default branch, which reads MilaRexPagerFragment.delegates and then dismisses.
     */
    public final int kind;

    public DialogDismissListener(int i) {
        this.kind = i;
    }

    /**
     * The pressed button index i is ignored, so one instance behaves the same for positive,
     * negative or neutral buttons.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                Object companion = LandaDorFragment.Companion;
                // dismiss closes the dialog without notifying its cancel listener.
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                Object companion = LandaDorFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 2:
                dialogInterface.dismiss();
                return;
            case 3: {
                Object tag = FreestyleRecipeDetailFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                Object tag = FreestyleRecipeDetailFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                Object tag = FreestyleRecipeDetailFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                Object holder = PreparationFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                // Kinds 7 and 8 behave the same: both touch
                // BluetoothConnectionFragment.delegatedProperties and then close.
                kotlin.reflect.KProperty[] properties = BluetoothConnectionFragment.delegatedProperties;
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                kotlin.reflect.KProperty[] properties = BluetoothConnectionFragment.delegatedProperties;
                dialogInterface.dismiss();
                return;
            }
            case 9:
                dialogInterface.dismiss();
                return;
            case 10:
                dialogInterface.dismiss();
                return;
            case 11:
                dialogInterface.dismiss();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13:
                dialogInterface.dismiss();
                return;
            case 14: {
                kotlin.reflect.KProperty[] properties = SelectCountryFragment.properties;
                // cancel, unlike dismiss, also notifies any OnCancelListener set on the dialog
                // before it closes, so branch 14 is reported as a cancellation.
                dialogInterface.cancel();
                return;
            }
            case 15: {
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                kotlin.reflect.KProperty[] properties = TemperatureFragment.delegatedProperties;
                dialogInterface.dismiss();
                return;
            }
            case 17: {
                kotlin.reflect.KProperty[] properties = WaterHardnessFragment.delegatedProperties;
                dialogInterface.dismiss();
                return;
            }
            case 18: {
                kotlin.reflect.KProperty[] properties = ManageProfilesFragment.PROPERTIES;
                dialogInterface.dismiss();
                return;
            }
            case 19:
                dialogInterface.dismiss();
                return;
            default: {
                kotlin.reflect.KProperty[] properties = MilaRexPagerFragment.delegates;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
