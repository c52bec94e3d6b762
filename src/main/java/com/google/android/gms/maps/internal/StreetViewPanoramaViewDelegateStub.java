/*
 * Receives incoming Binder transactions for a Street View panorama view delegate and turns each
 * one into a call on abstract methods that a subclass implements. asInterface runs on the calling
 * side and chooses between the in-process object and a proxy over the binder. onTransact runs on
 * the receiving side: it checks the interface token, unmarshals the arguments, invokes the method
 * and writes the reply. Lifecycle calls, state saving, view lookup and async panorama delivery
 * each map to a fixed transaction code, so these codes must match what the sender uses.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class StreetViewPanoramaViewDelegateStub extends Binder
implements IStreetViewPanoramaViewDelegate
{
	public static IStreetViewPanoramaViewDelegate asInterface(IBinder paramIBinder)
	{
		IStreetViewPanoramaViewDelegate localObject;
		// A null binder yields null rather than a proxy, so callers must check the result.
		if (paramIBinder == null) {
			localObject = null;
		} else {
			IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
			// When the binder lives in this process, queryLocalInterface returns the real object
			// and calls skip marshalling. Otherwise every call goes through a proxy that parcels
			// it over the binder.
			if ((localIInterface != null) && ((localIInterface instanceof IStreetViewPanoramaViewDelegate))) {
				localObject = (IStreetViewPanoramaViewDelegate)localIInterface;
			} else {
				localObject = new StreetViewPanoramaViewDelegateProxy(paramIBinder);
			}
		}
		return localObject;
	}
	  
	  @Override
	  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
	    throws RemoteException
	  {
	    boolean bool = true;
	    // Both start as null so that a null result or an absent bundle is carried through as null.
	    // Only one case runs per call, so sharing them across cases is harmless.
	    IBinder localIBinder = null;
	    Bundle localBundle1 = null;
	    switch (paramInt1)
	    {
	    case 1:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      IStreetViewPanoramaCameraDelegate localIStreetViewPanoramaDelegate = getStreetViewPanorama();
	      // The no-exception header is written before the result because the reader parses the
	      // reply in that order.
	      paramParcel2.writeNoException();
	      if (localIStreetViewPanoramaDelegate != null) {
	        localIBinder = localIStreetViewPanoramaDelegate.asBinder();
	      }
	      // A null delegate is sent as a null binder rather than being skipped, so the reply
	      // layout is the same either way.
	      paramParcel2.writeStrongBinder(localIBinder);
	      break;
	    case 2:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      // An int flag comes before the bundle. Zero means null and no bundle data follows; any
	      // other value means a Bundle is read next.
	      if (paramParcel1.readInt() != 0) {
	        localBundle1 = Bundle.CREATOR.createFromParcel(paramParcel1);
	      }
	      onCreate(localBundle1);
	      paramParcel2.writeNoException();
	      break;
	    case 3:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      onResume();
	      paramParcel2.writeNoException();
	      break;
	    case 4:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      onPause();
	      paramParcel2.writeNoException();
	      break;
	    case 5:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      onDestroy();
	      paramParcel2.writeNoException();
	      break;
	    case 6:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      onLowMemory();
	      paramParcel2.writeNoException();
	      break;
	    case 7:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      if (paramParcel1.readInt() != 0) {
	        localBundle1 = Bundle.CREATOR.createFromParcel(paramParcel1);
	      }
	      onSaveInstanceState(localBundle1);
	      paramParcel2.writeNoException();
	      // the saved state is written back to the caller
	      if (localBundle1 != null) {
	        // Flag 1 is followed by the bundle, written with PARCELABLE_WRITE_RETURN_VALUE (1)
	        // after onSaveInstanceState has run. Flag 0 tells the reader to expect no bundle.
	        paramParcel2.writeInt(1);
	        localBundle1.writeToParcel(paramParcel2, 1);
	      } else {
	        paramParcel2.writeInt(0);
	      }
	      break;
	    case 8:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      IObjectWrapper localIObjectWrapper2 = getView();
	      paramParcel2.writeNoException();
	      if (localIObjectWrapper2 != null) {
	        localIBinder = localIObjectWrapper2.asBinder();
	      }
	      paramParcel2.writeStrongBinder(localIBinder);
	      break;
	    case 9:
	      paramParcel1.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      // The callback binder is turned into an interface through its stub's asInterface before
	      // it reaches getStreetViewPanoramaAsync, so the delegate works with the interface, not a
	      // raw IBinder.
	      getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallbackStub.asInterface(paramParcel1.readStrongBinder()));
	      paramParcel2.writeNoException();
	      break;
	    // This is the value of IBinder.INTERFACE_TRANSACTION. It answers with the descriptor and
	    // is handled without enforceInterface.
	    case 1598968902:
	      paramParcel2.writeString("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	      break;
	    default:
	      // Unknown codes fall through to Binder.onTransact, which returns false for codes it does
	      // not handle.
	      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
	      break;
	    }
	    return bool;
	  }
}
