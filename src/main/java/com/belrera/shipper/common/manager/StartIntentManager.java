/*
 * Builds and shows a two-entry MoreFuncWindow, each entry an anonymous MoreFuncWindow.MoreFunc
 * whose getItemInfos returns a Bundle holding a "name" label from string resources.
 */
package com.belrera.shipper.common.manager;

import android.content.Context;
import android.os.Bundle;

import com.common_client.R;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;

public class StartIntentManager {

    public static void checkWindowOpen(){
    }

    /**
     * context is final so the anonymous items can read its resources later, when getItemInfos
     * runs.
     */
    private static void openMoreFunc(final Context context){
        // The array order sets the order of the entries: the take_photo label first, then
        // cancel_album_from.
        MoreFuncWindow.newInstance(context,
                new MoreFuncWindow.MoreFunc[]{
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle=new Bundle();
                                bundle.putString("name", context.getResources().getString(R.string.take_photo));
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {

                            }
                        },
                        new MoreFuncWindow.MoreFunc() {
                            @Override
                            protected Bundle getItemInfos() {
                                Bundle bundle=new Bundle();
                                bundle.putString("name",context.getResources().getString(R.string.cancel_album_from));
                                return bundle;
                            }

                            @Override
                            protected void doItemFunc() {

                            }
                        }
                })
                .show();
    }
}
