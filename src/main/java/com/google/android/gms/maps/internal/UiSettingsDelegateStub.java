/*
 * Unpacks Binder transactions for the map UI settings delegate and routes each one to the matching
 * setter or getter that a subclass implements. On the calling side, asInterface returns the local
 * object when the binder lives in this process and a UiSettingsDelegateProxy otherwise. Setters
 * read one int as a boolean and reply with only the no-exception header; getters reply with that
 * header followed by the flag as 0 or 1. Codes are fixed per method and are not in declaration
 * order, so changing a number breaks any sender still using the old one.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UiSettingsDelegateStub extends Binder implements IUiSettingsDelegate
{
	  public static IUiSettingsDelegate asInterface(IBinder paramIBinder)
	  {
	    IUiSettingsDelegate localObject;
	    // A null binder maps to null instead of to a proxy.
	    if (paramIBinder == null) {
	      localObject = null;
	    } else {
	      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      // The instanceof check covers a local interface registered under this descriptor but of
	      // another type. Such a binder is wrapped in a proxy instead.
	      if ((localIInterface != null) && ((localIInterface instanceof IUiSettingsDelegate))) {
	        localObject = (IUiSettingsDelegate)localIInterface;
	      } else {
	        localObject = new UiSettingsDelegateProxy(paramIBinder);
	      }
	    }
	    return localObject;
	  }
	  
	  @Override
	  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
	    throws RemoteException
	  {
	    // Every handled case returns true. Only the default branch can report false, through
	    // Binder.onTransact.
	    boolean bool1 = true;
	    boolean bool2;
	    switch (paramInt1)
	    {
	    default:
	      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
	    // This is IBinder.INTERFACE_TRANSACTION. It returns the descriptor so the caller can check
	    // which interface this binder serves, and it skips the token check.
	    case 1598968902: 
	      paramParcel2.writeString("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      return bool1;
	    case 1: 
	      // enforceInterface throws if the parcel's token does not name this interface, so a
	      // mismatched caller never reaches the setter.
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      // Any nonzero int counts as true. A sender writing 2 still enables the controls; only 0
	      // disables them.
	      bool2 = paramParcel1.readInt() != 0;
	      setZoomControlsEnabled(bool2);
	      // Setters send back only the exception header, with no value after it.
	      paramParcel2.writeNoException();
	      return bool1;
	    case 9: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      // Getter codes 9 to 15 pair with setter codes 1 to 7 in the same order, offset by 8. For
	      // example, set 1 pairs with get 9.
	      boolean bool13 = isZoomControlsEnabled();
	      paramParcel2.writeNoException();
	      // The boolean goes back as 1 or 0 after the header, matching how the setters read it.
	      paramParcel2.writeInt(bool13 ? 1 : 0);
	      return bool1;
	      
	    case 2: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setCompassEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 10: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool12 = isCompassEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool12 ? 1 : 0);
	      return bool1;
	      
	    case 3: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setMyLocationButtonEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 11: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool11 = isMyLocationButtonEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool11 ? 1 : 0);
	      return bool1;
	      
	    case 4: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setScrollGesturesEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 12: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool10 = isScrollGesturesEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool10 ? 1 : 0);
	      return bool1;
	      
	    case 5: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setZoomGesturesEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 13: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool9 = isZoomGesturesEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool9 ? 1 : 0);
	      return bool1;
	      
	    case 6: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setTiltGesturesEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 14: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool8 = isTiltGesturesEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool8 ? 1 : 0);
	      return bool1;
	      
	    case 7: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setRotateGesturesEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 15: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool7 = isRotateGesturesEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool7 ? 1 : 0);
	      return bool1;
	      
	    // The toolbar pair breaks the offset-by-8 pattern: set is 16 and get is 19, so its getter
	    // cannot be derived from the setter code.
	    case 16: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setMapToolbarEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 19: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool6 = isMapToolbarEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool6 ? 1 : 0);
	      return bool1;
	      
	    // The indoor level picker uses 8 for set and 17 for get, which also falls outside the
	    // 1-to-7 pairing.
	    case 8: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setIndoorLevelPickerEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    case 17: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      boolean bool5 = isIndoorLevelPickerEnabled();
	      paramParcel2.writeNoException();
	      paramParcel2.writeInt(bool5 ? 1 : 0);
	      return bool1;
	      
	    // Code 18 is the one setter without a matching getter code.
	    case 18: 
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
	      bool2 = paramParcel1.readInt() != 0;
	      setAllGesturesEnabled(bool2);
	      paramParcel2.writeNoException();
	      return bool1;
	    }
	  }
}
