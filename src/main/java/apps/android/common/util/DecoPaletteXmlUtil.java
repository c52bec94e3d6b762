/*
 * Reads and writes palette XML with the platform's pull parser and serializer. savePaletteList
 * writes DecoPaletteEntry objects as a palette element with one item per entry, and
 * loadPaletteList reads those tag names back into entries. loadInfo and loadInfoFromFiles build a
 * DecoPaletteInfo and its DecoPaletteItem list from one or two files, prefixing the title, bg and
 * item name values with a parent directory. The single-value loaders scan a file only up to the
 * first matching tag. Each instance holds one parser and one serializer and rebinds them on every
 * call, so calls on the same instance must not overlap.
 */
package apps.android.common.util;

import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class DecoPaletteXmlUtil {
    /**
     * Directory paths under the external storage root. Each ends in a slash so a file name can be
     * appended directly, and all are computed once when the class is initialised.
     */
    public static final String DL_DIR = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/DL/";
    public static final String DEFAULT_DIR = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/Default/";
    public static final String EV_DIR = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/.EV/";
    public static final String SHOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/.SHOT/";
    /**
     * Shared by every load method; each call rebinds it with setInput, which drops whatever input
     * an earlier call left in it.
     */
    private XmlPullParser parser = Xml.newPullParser();
    /**
     * Rebound to a new stream by setOutput at the start of each savePaletteList call.
     */
    private XmlSerializer serializer = Xml.newSerializer();

    /**
     * Writes each entry as an item element whose children are name, category, id, priority,
     * enable, sample and bg, in that order, and closes os on every path. Returns true only when
     * both writing and closing succeed. An empty list gives an empty palette element. Example: an
     * entry built with name "a" gives an item with name a, category 0, id 0, priority 5000, enable
     * 0, and empty sample and bg.
     */
    public boolean savePaletteList(OutputStream os, ArrayList<DecoPaletteEntry> paletteList) {
        try {
            try {
                this.serializer.setOutput(os, "UTF-8");
                // The true argument makes the XML declaration say standalone="yes".
                this.serializer.startDocument("UTF-8", true);
                this.serializer.startTag("", "palette");
                Iterator<DecoPaletteEntry> it = paletteList.iterator();
                while (it.hasNext()) {
                    DecoPaletteEntry pinfo = it.next();
                    this.serializer.startTag("", "item");
                    this.serializer.startTag("", "name");
                    this.serializer.text(pinfo.name);
                    this.serializer.endTag("", "name");
                    this.serializer.startTag("", "category");
                    // Numbers are written as decimal text so that loadPaletteList can read them
                    // back with Integer.parseInt.
                    this.serializer.text(String.valueOf(pinfo.category));
                    this.serializer.endTag("", "category");
                    this.serializer.startTag("", "id");
                    this.serializer.text(String.valueOf(pinfo.id));
                    this.serializer.endTag("", "id");
                    this.serializer.startTag("", "priority");
                    this.serializer.text(String.valueOf(pinfo.priority));
                    this.serializer.endTag("", "priority");
                    this.serializer.startTag("", "enable");
                    this.serializer.text(String.valueOf(pinfo.enable));
                    this.serializer.endTag("", "enable");
                    this.serializer.startTag("", "sample");
                    this.serializer.text(pinfo.sample);
                    this.serializer.endTag("", "sample");
                    this.serializer.startTag("", "bg");
                    this.serializer.text(pinfo.background);
                    this.serializer.endTag("", "bg");
                    this.serializer.endTag("", "item");
                }
                this.serializer.endTag("", "palette");
                this.serializer.endDocument();
                // Pushes any text the serializer still buffers into os before os is closed below.
                this.serializer.flush();
                try {
                    // A failed close turns the result into false, even though the whole document
                    // was written.
                    os.close();
                    return true;
                } catch (IOException e) {
                    Log.e("DecoPaletteXmlUtil", "saveDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e));
                    return false;
                }
            } catch (Exception e2) {
                Log.e("DecoPaletteXmlUtil", "saveDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e2));
                try {
                    os.close();
                } catch (IOException e3) {
                    Log.e("DecoPaletteXmlUtil", "saveDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e3));
                }
                return false;
            }
        } catch (Throwable th) {
            try {
                os.close();
            } catch (IOException e4) {
                Log.e("DecoPaletteXmlUtil", "saveDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e4));
                return false;
            }
            throw th;
        }
    }

    /**
     * Parses a document in the format savePaletteList writes and adds one entry per closing item
     * tag. Tags are matched by name at any depth, and unknown tags are skipped. The stream is
     * closed in every case. On a parse or read error the entries gathered so far are returned, so
     * an unreadable stream gives an empty list. A category, id, priority or enable value that is
     * not an integer throws NumberFormatException out of the method, after the stream has been
     * closed.
     */
    public ArrayList<DecoPaletteEntry> loadPaletteList(InputStream is) {
        ArrayList<DecoPaletteEntry> paletteList = new ArrayList<>();
        try {
            this.parser.setInput(is, "UTF-8");
            int eventType = this.parser.getEventType();
            // The event numbers are XmlPullParser constants: 1 is END_DOCUMENT, 2 is START_TAG and
            // 3 is END_TAG.
            while (eventType != 1) {
                switch (eventType) {
                    case 2:
                        // Once the first item starts, the inner loop below reads the rest of the
                        // document, so this branch runs at most once per call.
                        if ("item".equals(this.parser.getName())) {
                            eventType = this.parser.next();
                            DecoPaletteEntry pinfo = new DecoPaletteEntry();
                            // The same entry is filled until the end of the document and copied at every closing item tag
                            for (; eventType != 1; eventType = this.parser.next()) {
                                switch (eventType) {
                                    case 2:
                                        if ("name".equals(this.parser.getName())) {
                                            // nextText returns the element's text and leaves the
                                            // parser on its end tag; the loop's next() then moves
                                            // past that tag.
                                            pinfo.name = this.parser.nextText();
                                        } else if ("category".equals(this.parser.getName())) {
                                            pinfo.category = Integer.parseInt(this.parser.nextText());
                                        } else if ("id".equals(this.parser.getName())) {
                                            pinfo.id = Integer.parseInt(this.parser.nextText());
                                        } else if ("priority".equals(this.parser.getName())) {
                                            pinfo.priority = Integer.parseInt(this.parser.nextText());
                                        } else if ("enable".equals(this.parser.getName())) {
                                            pinfo.enable = Integer.parseInt(this.parser.nextText());
                                        } else if ("sample".equals(this.parser.getName())) {
                                            pinfo.sample = this.parser.nextText();
                                        } else if ("bg".equals(this.parser.getName())) {
                                            pinfo.background = this.parser.nextText();
                                        }
                                        break;
                                    case 3:
                                        if ("item".equals(this.parser.getName())) {
                                            // Fields that a later item lacks keep the previous
                                            // item's values. For example, if the first item has
                                            // priority 10 and the second has no priority tag, both
                                            // stored entries get 10.
                                            paletteList.add((DecoPaletteEntry) pinfo.clone());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The inner loop leaves eventType at END_DOCUMENT; this guard keeps it there, so
                // the while condition ends the outer loop without another next() call.
                if (eventType != 1) {
                    eventType = this.parser.next();
                }
            }
        } catch (XmlPullParserException e2) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e2));
        } catch (IOException e5) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e5));
        } finally {
            try {
                is.close();
            } catch (IOException e4) {
                Log.e("DecoPaletteXmlUtil", "loadDecoPaletteListXml:" + ThrowableUtil.getStackTrace(e4));
            }
        }
        return paletteList;
    }

    /**
     * Builds a DecoPaletteInfo from one file. Header fields come from the title, id, category,
     * version, priority, sample and bg tags, and each closing item tag appends a copy of the item
     * being filled. Fields missing from the file keep their defaults, such as priority 5000.
     * title, bg and item name are stored with file.getParent() and a slash in front, so a title of
     * t.png in /a/b/info.xml becomes /a/b/t.png. On a parse or read error the fields read so far
     * are returned.
     */
    public DecoPaletteInfo loadInfo(File file) {
        DecoPaletteInfo retinfo = new DecoPaletteInfo();
        try {
            InputStream is = new FileInputStream(file);
            this.parser.setInput(is, "UTF-8");
            int eventType = this.parser.getEventType();
            while (eventType != 1) {
                switch (eventType) {
                    case 2:
                        if ("title".equals(this.parser.getName())) {
                            retinfo.title = file.getParent() + "/" + this.parser.nextText();
                        } else if ("id".equals(this.parser.getName())) {
                            retinfo.id = Integer.parseInt(this.parser.nextText());
                        } else if ("category".equals(this.parser.getName())) {
                            retinfo.category = Integer.parseInt(this.parser.nextText());
                        } else if ("version".equals(this.parser.getName())) {
                            retinfo.version = this.parser.nextText();
                        } else if ("priority".equals(this.parser.getName())) {
                            retinfo.priority = Integer.parseInt(this.parser.nextText());
                        } else if ("sample".equals(this.parser.getName())) {
                            retinfo.sample = this.parser.nextText();
                        } else if ("bg".equals(this.parser.getName())) {
                            retinfo.background = file.getParent() + "/" + this.parser.nextText();
                        } else if ("item".equals(this.parser.getName())) {
                            // From here on, the inner loop reads the rest of the document. Header
                            // tags that come after the first item are therefore ignored, and an id
                            // tag there sets the item's id, not the info's id.
                            eventType = this.parser.next();
                            DecoPaletteItem dpi = new DecoPaletteItem();
                            // The same item is filled until the end of the document and copied at every closing item tag
                            for (; eventType != 1; eventType = this.parser.next()) {
                                switch (eventType) {
                                    case 2:
                                        if ("name".equals(this.parser.getName())) {
                                            // Item names become paths in the same way; an item
                                            // without a name tag keeps the previous item's path,
                                            // or "" if it is the first item.
                                            dpi.name = file.getParent() + "/" + this.parser.nextText();
                                        } else if ("id".equals(this.parser.getName())) {
                                            dpi.id = Integer.parseInt(this.parser.nextText());
                                        } else if ("kind".equals(this.parser.getName())) {
                                            dpi.kind = Integer.parseInt(this.parser.nextText());
                                        } else if ("enable".equals(this.parser.getName())) {
                                            dpi.enable = Integer.parseInt(this.parser.nextText());
                                        } else if ("serialStampRotateEnabled".equals(this.parser.getName())) {
                                            // Boolean.parseBoolean gives true only for the text
                                            // "true", in any letter case; any other text,
                                            // including empty text, gives false.
                                            dpi.serialStampRotate = Boolean.parseBoolean(this.parser.nextText());
                                        }
                                        break;
                                    case 3:
                                        if ("item".equals(this.parser.getName())) {
                                            retinfo.items.add((DecoPaletteItem) dpi.clone());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                if (eventType != 1) {
                    eventType = this.parser.next();
                }
            }
            is.close();
        } catch (XmlPullParserException e) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoXml:" + ThrowableUtil.getStackTrace(e));
        } catch (IOException e2) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoXml:" + ThrowableUtil.getStackTrace(e2));
        }
        return retinfo;
    }

    /**
     * Parses files and then plist2 into one DecoPaletteInfo. Header values found in plist2
     * overwrite those from files, while items from both files are appended to the same list, those
     * from files first. Path values from either file get the parent directory of files as their
     * prefix, not that of plist2. Each file has its own try, so a missing or malformed first file
     * is logged and the second file is still read. A non-integer number throws
     * NumberFormatException out of the method and skips any file not yet read.
     */
    public DecoPaletteInfo loadInfoFromFiles(File files, File plist2) {
        DecoPaletteInfo retinfo = new DecoPaletteInfo();
        for (int i = 0; i < 2; i++) {
            try {
                InputStream is;
                if (i == 0) {
                    is = new FileInputStream(files);
                } else {
                    is = new FileInputStream(plist2);
                }
                // setInput resets the shared parser, so no parse state from the first file carries
                // into the second.
                this.parser.setInput(is, "UTF-8");
                int eventType = this.parser.getEventType();
                while (eventType != 1) {
                    switch (eventType) {
                        case 2:
                            if ("title".equals(this.parser.getName())) {
                                retinfo.title = files.getParent() + "/" + this.parser.nextText();
                            } else if ("id".equals(this.parser.getName())) {
                                retinfo.id = Integer.parseInt(this.parser.nextText());
                            } else if ("category".equals(this.parser.getName())) {
                                retinfo.category = Integer.parseInt(this.parser.nextText());
                            } else if ("version".equals(this.parser.getName())) {
                                retinfo.version = this.parser.nextText();
                            } else if ("priority".equals(this.parser.getName())) {
                                retinfo.priority = Integer.parseInt(this.parser.nextText());
                            } else if ("sample".equals(this.parser.getName())) {
                                retinfo.sample = this.parser.nextText();
                            } else if ("bg".equals(this.parser.getName())) {
                                retinfo.background = files.getParent() + "/" + this.parser.nextText();
                            } else if ("item".equals(this.parser.getName())) {
                                eventType = this.parser.next();
                                // A new item object is made for each file, so the first file's
                                // last item lends no values to the second file's items.
                                DecoPaletteItem dpi = new DecoPaletteItem();
                                // The same item is filled until the end of the document and copied at every closing item tag
                                for (; eventType != 1; eventType = this.parser.next()) {
                                    switch (eventType) {
                                        case 2:
                                            if ("name".equals(this.parser.getName())) {
                                                dpi.name = files.getParent() + "/" + this.parser.nextText();
                                            } else if ("id".equals(this.parser.getName())) {
                                                dpi.id = Integer.parseInt(this.parser.nextText());
                                            } else if ("kind".equals(this.parser.getName())) {
                                                dpi.kind = Integer.parseInt(this.parser.nextText());
                                            } else if ("enable".equals(this.parser.getName())) {
                                                dpi.enable = Integer.parseInt(this.parser.nextText());
                                            } else if ("serialStampRotateEnabled".equals(this.parser.getName())) {
                                                dpi.serialStampRotate = Boolean.parseBoolean(this.parser.nextText());
                                            }
                                            break;
                                        case 3:
                                            if ("item".equals(this.parser.getName())) {
                                                retinfo.items.add((DecoPaletteItem) dpi.clone());
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    if (eventType != 1) {
                        eventType = this.parser.next();
                    }
                }
                is.close();
            } catch (XmlPullParserException e) {
                Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoXml:" + ThrowableUtil.getStackTrace(e));
            } catch (IOException e2) {
                Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoXml:" + ThrowableUtil.getStackTrace(e2));
            }
        }
        return retinfo;
    }

    /**
     * Returns the text of the first priority element, at any depth, as an int. Returns 0 if no
     * such tag exists or if the file cannot be opened or parsed; note that DecoPaletteInfo's
     * default is 5000, not 0. For example, a file whose first priority tag holds 300 returns 300.
     * Non-integer text throws NumberFormatException.
     */
    public int loadPriority(File file) {
        int retval = 0;
        try {
            InputStream is = new FileInputStream(file);
            this.parser.setInput(is, "UTF-8");
            int eventType = this.parser.getEventType();
            while (eventType != 1) {
                switch (eventType) {
                    case 2:
                        if ("priority".equals(this.parser.getName())) {
                            retval = Integer.parseInt(this.parser.nextText());
                            // Setting END_DOCUMENT here stops the loop at the first match, so the
                            // rest of the file is never read.
                            eventType = 1;
                        }
                        break;
                    default:
                        break;
                }
                if (eventType != 1) {
                    eventType = this.parser.next();
                }
            }
            is.close();
        } catch (XmlPullParserException e) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoPriorityXml:" + ThrowableUtil.getStackTrace(e));
        } catch (IOException e2) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoPriorityXml:" + ThrowableUtil.getStackTrace(e2));
        }
        return retval;
    }

    /**
     * Uses the same first-match scan as loadPriority, but for id. Items also carry id tags, so an
     * item's id is returned if it comes before any header id.
     */
    public int loadId(File file) {
        int retval = 0;
        try {
            InputStream is = new FileInputStream(file);
            this.parser.setInput(is, "UTF-8");
            int eventType = this.parser.getEventType();
            while (eventType != 1) {
                switch (eventType) {
                    case 2:
                        if ("id".equals(this.parser.getName())) {
                            retval = Integer.parseInt(this.parser.nextText());
                            eventType = 1;
                        }
                        break;
                    default:
                        break;
                }
                if (eventType != 1) {
                    eventType = this.parser.next();
                }
            }
            is.close();
        } catch (XmlPullParserException e) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoIdXml:" + ThrowableUtil.getStackTrace(e));
        } catch (IOException e2) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoIdXml:" + ThrowableUtil.getStackTrace(e2));
        }
        return retval;
    }

    /**
     * Uses the same first-match scan for category. 0 is returned both when there is no category
     * tag and when the tag holds 0.
     */
    public int loadCategory(File file) {
        int retval = 0;
        try {
            InputStream is = new FileInputStream(file);
            this.parser.setInput(is, "UTF-8");
            int eventType = this.parser.getEventType();
            while (eventType != 1) {
                switch (eventType) {
                    case 2:
                        if ("category".equals(this.parser.getName())) {
                            retval = Integer.parseInt(this.parser.nextText());
                            eventType = 1;
                        }
                        break;
                    default:
                        break;
                }
                if (eventType != 1) {
                    eventType = this.parser.next();
                }
            }
            is.close();
        } catch (XmlPullParserException e) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoCategoryXml:" + ThrowableUtil.getStackTrace(e));
        } catch (IOException e2) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoCategoryXml:" + ThrowableUtil.getStackTrace(e2));
        }
        return retval;
    }

    /**
     * Does not open or read the file; the result is always 0.
     */
    public int loadKind(File file) {
        return 0;
    }

    /**
     * Returns the first sample element's text as it stands, with no directory prefix. Returns an
     * empty string when the tag is absent or the file cannot be opened or parsed.
     */
    public String loadSample(File file) {
        String retval = "";
        try {
            InputStream is = new FileInputStream(file);
            this.parser.setInput(is, "UTF-8");
            int eventType = this.parser.getEventType();
            while (eventType != 1) {
                switch (eventType) {
                    case 2:
                        if ("sample".equals(this.parser.getName())) {
                            retval = this.parser.nextText();
                            eventType = 1;
                        }
                        break;
                    default:
                        break;
                }
                if (eventType != 1) {
                    eventType = this.parser.next();
                }
            }
            is.close();
        } catch (XmlPullParserException e) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoSampleXml:" + ThrowableUtil.getStackTrace(e));
        } catch (IOException e2) {
            Log.e("DecoPaletteXmlUtil", "loadDecoPaletteInfoSampleXml:" + ThrowableUtil.getStackTrace(e2));
        }
        return retval;
    }
}
