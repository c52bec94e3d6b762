package apps.android.dita.datestamp;

public interface SubMenuHost {
}
