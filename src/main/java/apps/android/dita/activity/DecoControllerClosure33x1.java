/*
 * Copies the six info fields of the controller's frameRecord into a map under fixed keys and
 * passes that map with type 1 to postUseLog; it does this as a Runnable, so the caller chooses the
 * thread.
 */
package apps.android.dita.activity;

import java.util.HashMap;

    class DecoControllerClosure33x1
    implements Runnable
{
        DecoControllerClosure33x1(DecoControllerClosure33 paramC33)
        {
                owner = paramC33;
        }

        @Override
        public void run()
        {
                HashMap hashmap = new HashMap();
                // Each value goes in as it stands; a null field becomes a null value, which
                // HashMap accepts.
                hashmap.put("stamp_info", owner.controller.frameRecord.stampInfo);
                hashmap.put("frame_info", owner.controller.frameRecord.frameInfo);
                hashmap.put("filter_info", owner.controller.frameRecord.filterInfo);
                hashmap.put("garapen_info", owner.controller.frameRecord.garapenInfo);
                hashmap.put("brush_info", owner.controller.frameRecord.brushInfo);
                hashmap.put("text_info", owner.controller.frameRecord.textInfo);
                DecoController.postUseLog(owner.controller, hashmap, 1);
        }

        final DecoControllerClosure33 owner;
}
