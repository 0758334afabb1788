package com.bradetra.watchface.bdroid.fragment;

import android.widget.CompoundButton;

import com.bradetra.watchface.bdroid.CompanionActivity;
import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.theme.Prefs;

final class GeneralSettingsFrag$8 implements CompoundButton.OnCheckedChangeListener {
    final GeneralSettingsFrag fragment;

    GeneralSettingsFrag$8(GeneralSettingsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_system_peek_cards_translucent:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("PEEK_TRANS", isChecked).apply();
                }
                break;

            case R.id.sw_system_peek_cards_short:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("PEEK_MODE", isChecked).apply();
                }
                break;

            case R.id.sw_system_peek_cards_on_ambient:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("PEEK_AMBIENT", isChecked).apply();
                }
                break;

            case R.id.sw_system_peek_cards_always_background:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("PEEK_BACK", isChecked).apply();
                }
                break;

            case R.id.sw_system_peek_cards_transition:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("PEEK_AMBIENT_TRANSITION", isChecked).apply();
                }
                break;

            case R.id.sw_system_status_bar_show_unread:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("UNREAD", isChecked).apply();
                }
                break;

            case R.id.sw_system_comm_send:
                if (buttonView.isPressed()) {
                    Prefs.getPrefs().edit().putBoolean("SEND_WATCH", isChecked).apply();
                }
                break;

            default:
                break;
        }

        //Send to api watch, if enabled
        if(buttonView.isPressed() && Prefs.getSendWatch()) {
            ((CompanionActivity)fragment.getActivity()).sendConfigToWatch();
        }
    }
}
