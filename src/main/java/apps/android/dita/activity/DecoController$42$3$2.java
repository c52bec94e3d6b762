/*
 * Runnable, started on its own thread, that downloads the font's sample image from the server's
 * /static/font/ path into an internal file with the same sampleImage name.
 */
package apps.android.dita.activity;

import apps.android.common.util.LocalFileUtil;
import com.norrebex.oauth.ApiBase;

class DecoController$42$3$2 implements java.lang.Runnable {
    @Override
    public void run()
    {
        LocalFileUtil.downloadToInternalFile((new StringBuilder()).append(ApiBase.getServerAddress(owner.owner.controller) + "/static/font/").append(owner.owner.font.sampleImage).toString(), owner.owner.font.sampleImage, owner.owner.controller);
    }


    final DecoController$42$3 owner;

    DecoController$42$3$2(DecoController$42$3 owner)
    {
        this.owner = owner;
    }
}
