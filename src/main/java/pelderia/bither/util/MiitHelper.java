/*
 * getDeviceIds starts MdidSdkHelper with this object as the listener, and the answer arrives in
 * OnSupport. The id reaches the AppIdsUpdater only when support is reported, the oaid is non-null
 * and a listener was given. In every other case nothing is called back at all.
 */
package pelderia.bither.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA library for the device's OAID and hands it on.
 */
public class MiitHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, String oaid) {
        if (isSupport && oaid != null && listener != null) {
            listener.OnIdsAvalid(oaid);
        }
    }
}
