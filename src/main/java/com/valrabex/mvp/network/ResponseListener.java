/*
 * Callback pair through which a request delivers its successful or failed BaseVo.
 */
package com.valrabex.mvp.network;

import com.valrabex.mvp.result.BaseVo;

public interface ResponseListener {
    void onSuccess(BaseVo successResult);

    void onError(BaseVo errorResult);
}
