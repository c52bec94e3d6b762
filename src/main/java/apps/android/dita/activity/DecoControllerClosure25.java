/*
 * Turns horizontal flings into page changes on the controller's decoFlipper, in every mode except
 * 3. A swipe to the left shows the next view and a swipe to the right the previous one. In mode 2,
 * while the current view is tagged 7, a fling first steps listIndex through eventDecoItems instead
 * of paging. Otherwise pageIndex moves, palette pages are refilled, onChangePage2 is retried once
 * after a garbage collection on OutOfMemoryError, and event data is loaded or downloaded when
 * pageIndex reaches the end of the palette pages. Every path returns false, and any Exception is
 * logged.
 */
package apps.android.dita.activity;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import apps.android.common.util.ThrowableUtil;

import java.util.List;

    class DecoControllerClosure25
    extends GestureDetector.SimpleOnGestureListener
{
        DecoControllerClosure25(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
        {
            try
            {
                // i is end x minus start x; a fling counts only when it moves at least 50 px and
                // its horizontal speed is at least its vertical one, e.g. dx -120 with f -900 and
                // f1 200 counts as a next fling.
                int i = (int)(motionevent1.getX() - motionevent.getX());
                if(controller.mode.intValue() != 3 && Math.abs(i) >= 50 && Math.abs(f) >= Math.abs(f1))
                {
                        // A start point right of the end point means the finger moved left, which
                        // shows the next view.
                        if(motionevent.getX() > motionevent1.getX())
                        {
                                controller.decoFlipper.setInAnimation(controller.fadeOutAnimation);
                                controller.decoFlipper.setOutAnimation(controller.outAnimation);
                                controller.decoFlipper.showNext();
                                // The tag must be a numeric String, or the cast or parseInt throws
                                // into the outer catch; on a tag-7 view with lists left, listIndex
                                // advances, e.g. index 1 of 3 lists becomes 2, while on the last
                                // list normal paging runs instead.
                                if(controller.mode.intValue() == 2 && Integer.parseInt((String)controller.decoFlipper.getCurrentView().getTag()) == 7 && 1 + controller.listIndex < controller.eventDecoItems.size())
                                {
                                        controller.listIndex = 1 + controller.listIndex;
                                        DecoController.setPageIndex(controller, DecoController.pageFor(controller, controller.mode, controller.pageIndex));
                                        controller.currentItems = (List)controller.eventDecoItems.get(controller.listIndex);
                                        if(DecoController.fillEventPage(controller, controller.currentItems))
                                        {

                                                DecoController.downloadEventPageItems(controller, controller.currentItems);
                                        }
                                } else
                                {
                                        // Only indexes below the palette page count for this mode
                                        // are palette pages and get filled here; higher indexes
                                        // are event pages handled below.
                                        DecoController.setPageIndex(controller, DecoController.nextPage(controller, controller.mode));
                                if(controller.pageIndex < controller.pageCounter2.getCount(controller.mode.intValue()))
                                        DecoController.fillPalettePage(controller, controller.mode, controller.pageIndex);

                                // A second OutOfMemoryError after System.gc logs, posts code 19 so
                                // the handler opens dialog 8, and returns before the event-page
                                // steps.
                                try
                                {
                                        controller.onChangePage2();

                                }
                                catch(OutOfMemoryError e)
                                {
                                        Log.e("DecoController", "mOnGestureListner:onFling:Gc Will Do" + ThrowableUtil.getStackTrace(e));
                                        System.gc();

                                        try
                                        {
                                                controller.onChangePage2();
                                        } catch (OutOfMemoryError e2) {
                                                Log.e("DecoController", "decoPagePrev:Listner:onClick:Gc Will Do" + ThrowableUtil.getStackTrace(e2));
                                                System.gc();
                                                controller.logException("onFling()::onChangePage(next)");
                                                controller.handler.sendEmptyMessage(19);
                                                return false;
                                        }
                                }

                                        // Moving forward onto the tag-7 view starts at list 0;
                                        // when busy, or when the version is unchanged or zero, the
                                        // lists load locally, otherwise showEventDecoPalette takes
                                        // over.
                                        if(controller.mode.intValue() == 2 && Integer.parseInt((String)controller.decoFlipper.getCurrentView().getTag()) == 7)
                                        {
                                                controller.listIndex = 0;
                                                int k = DecoController.pageCounter.getVersion();
                                                if(controller.busy || k == DecoController.pageCounter.getCurrentVersion() || k == 0)
                                                {
                                                        controller.loadEventDecoLists();
                                                        if(controller.eventDecoItems.size() == 0)
                                                                controller.currentItems = null;
                                                        else
                                                                controller.currentItems = (List)controller.eventDecoItems.get(controller.listIndex);
                                                } else
                                                {
                                                        controller.showEventDecoPalette();
                                                }
                                        }
                                        if(controller.mode.intValue() == 2)
                                        {
                                                // The limit is dimensionBuffer[mode-1] plus the
                                                // palette page count minus slotOffset, e.g. 2 + 10 -
                                                // 1 = 11: pageIndex 11 gives 12 > 11 and fills and
                                                // perhaps downloads event items, while pageIndex 10
                                                // gives 11 == 11 and calls prepareEventPage.
                                                if(1 + controller.pageIndex > DecoController.dimensionBuffer[-1 + controller.mode.intValue()] + controller.pageCounter2.getCount(controller.mode.intValue()) - controller.slotOffset)
                                                {
                                                        if(DecoController.fillEventPage(controller, controller.currentItems))
                                                            DecoController.downloadEventPageItems(controller, controller.currentItems);
                                                } else
                                                if(1 + controller.pageIndex == DecoController.dimensionBuffer[-1 + controller.mode.intValue()] + controller.pageCounter2.getCount(controller.mode.intValue()) - controller.slotOffset)
                                                        DecoController.prepareEventPage(controller, 2);
                                        }
                                        DecoController.showPageNumber(controller, false);
                                    }
                                } else
                                {
                                        // The backward direction uses the mirrored animation pair,
                                        // fadeInAnimation with outAnimation2.
                                        controller.decoFlipper.setInAnimation(controller.fadeInAnimation);
                                        controller.decoFlipper.setOutAnimation(controller.outAnimation2);
                                        controller.decoFlipper.showPrevious();
                                    // Steps back one list while listIndex is above 0; at list 0
                                    // normal paging runs.
                                    if(controller.mode.intValue() == 2 && Integer.parseInt((String)controller.decoFlipper.getCurrentView().getTag()) == 7 && -1 + controller.listIndex >= 0)
                                    {
                                            controller.listIndex = -1 + controller.listIndex;
                                            DecoController.setPageIndex(controller, DecoController.pageFor(controller, controller.mode, controller.pageIndex));
                                            controller.currentItems = (List)controller.eventDecoItems.get(controller.listIndex);
                                            if(DecoController.fillEventPage(controller, controller.currentItems))
                                            {

                                                DecoController.downloadEventPageItems(controller, controller.currentItems);
                                            }
                                        } else
                                        {
                                            DecoController.setPageIndex(controller, DecoController.previousPage(controller, controller.mode));
                                        if(controller.pageIndex < controller.pageCounter2.getCount(controller.mode.intValue()))
                                            DecoController.fillPalettePage(controller, controller.mode, controller.pageIndex);


                                        try {
                                            controller.onChangePage2();

                                        } catch(OutOfMemoryError e){
                                            Log.e("DecoController", "mOnGestureListner:onFling:Gc Will Do" + ThrowableUtil.getStackTrace(e));
                                            System.gc();

                                            try
                                            {
                                                    controller.onChangePage2();
                                            } catch (OutOfMemoryError e2)
                                            {
                                                    Log.e("DecoController", "decoPagePrev:Listner:onClick:Gc Will Do" + ThrowableUtil.getStackTrace(e2));
                                                    System.gc();

                                                    controller.logException("onFling()::onChangePage(prev)");

                                                    controller.handler.sendEmptyMessage(19);

                                                    return false;
                                            }
                                        }

                                        // Moving backward onto the tag-7 view selects the last
                                        // list, so the lists are visited in reverse; when a new
                                        // version is pending, listIndex is set to -1, the value
                                        // that handler codes 6, 7 and 16 replace with the last
                                        // index.
                                        if(controller.mode.intValue() == 2 && Integer.parseInt((String)controller.decoFlipper.getCurrentView().getTag()) == 7)
                                        {
                                                int k = DecoController.pageCounter.getVersion();
                                            if(controller.busy || k == DecoController.pageCounter.getCurrentVersion() || k == 0)
                                            {
                                                controller.loadEventDecoLists();
                                                if(controller.eventDecoItems.size() == 0)
                                                        controller.currentItems = null;
                                                else
                                                {
                                                        controller.listIndex = -1 + controller.eventDecoItems.size();
                                                        controller.currentItems = (List)controller.eventDecoItems.get(controller.listIndex);
                                                }
                                            } else
                                            {

                                                controller.listIndex = -1;
                                                controller.showEventDecoPalette();
                                            }
                                        }
                                        if(controller.mode.intValue() == 2)
                                        {
                                                if(1 + controller.pageIndex > DecoController.dimensionBuffer[-1 + controller.mode.intValue()] + controller.pageCounter2.getCount(controller.mode.intValue()) - controller.slotOffset)
                                                {
                                                        if(DecoController.fillEventPage(controller, controller.currentItems))
                                                            DecoController.downloadEventPageItems(controller, controller.currentItems);
                                                } else
                                                if(1 + controller.pageIndex == DecoController.dimensionBuffer[-1 + controller.mode.intValue()] + controller.pageCounter2.getCount(controller.mode.intValue()) - controller.slotOffset)
                                                        DecoController.prepareEventPage(controller, 2);
                                    }
                                        DecoController.showPageNumber(controller, false);
                                }
                            }
                        } else
                        {
                                // Short, mostly vertical or mode 3 flings go to the default
                                // listener, and its result is ignored.
                                super.onFling(motionevent, motionevent1, f, f1);
                    }
            }
            catch(Exception exception)
            {
                // Catches parse, cast and index errors from the whole fling; OutOfMemoryError is
                // not an Exception, so only the inner handlers catch it.
                Log.e("DecoController", (new StringBuilder("mOnGestureListner:onFling:")).append(ThrowableUtil.getStackTrace(exception)).toString());
            }
            return false;
        }

        final DecoController controller;
}
