/*
 * Serves Binder calls made under the
 * "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate" descriptor, turning six
 * call codes into calls on the abstract IIndoorBuildingDelegate methods. Each method result is
 * written to the reply after the no-exception header: ints as they are, booleans as 1 or 0, and
 * the level list as a binder list. asInterface gives callers an IIndoorBuildingDelegate for a
 * binder, either the local object or an IndoorBuildingDelegateProxy.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class IndoorBuildingDelegateStub extends Binder implements IIndoorBuildingDelegate {

  /**
   * Returns true for codes 1 to 6 and for the descriptor query. Other codes get
   * Binder.onTransact's answer.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean value = true;

    switch (code) {
      case 1:
        // enforceInterface throws SecurityException when the caller's leading descriptor differs,
        // before any getter runs.
        data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        int activeLevelIndex = this.getActiveLevelIndex();
        reply.writeNoException();
        reply.writeInt(activeLevelIndex);
        break;
      case 2:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        int defaultLevelIndex = this.getDefaultLevelIndex();
        reply.writeNoException();
        reply.writeInt(defaultLevelIndex);
        break;
      case 3:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        // Levels cross the process boundary as binders, not as parcelled objects. writeBinderList
        // writes the count followed by each binder, and writes -1 for a null list.
        List<IBinder> levels = getLevels();
        reply.writeNoException();
        reply.writeBinderList(levels);
        break;
      case 4:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        boolean isUnderground = this.isUnderground();
        reply.writeNoException();
        reply.writeInt(isUnderground ? 1 : 0);
        break;
      case 5:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        // This class's asInterface converts the caller's binder, so a null binder reaches
        // isSameBuilding as null.
        boolean isSameIndoorBuilding = this.isSameBuilding(asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(isSameIndoorBuilding ? 1 : 0);
        break;
      case 6:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        int iLevelCount = this.getLevelCount();
        reply.writeNoException();
        reply.writeInt(iLevelCount);
        break;
      // This is IBinder.INTERFACE_TRANSACTION. The reply carries only the descriptor, without a
      // no-exception header.
      case 1598968902:
        // interface descriptor query
        reply.writeString("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        break;
      default:
        value = super.onTransact(code, data, reply, flags);
    }

    return value;
  }

  /**
   * Returns null for a null binder. It returns the in-process object when queryLocalInterface
   * finds one implementing the interface, and otherwise a proxy that forwards calls through the
   * binder.
   */
  public static IIndoorBuildingDelegate asInterface(IBinder iBinder) {
    IIndoorBuildingDelegate circle;
    if (iBinder == null) {
      circle = null;
    }
    else {
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");

      if (iInterface != null && iInterface instanceof IIndoorBuildingDelegate) {
        circle = (IIndoorBuildingDelegate) iInterface;
      } else {
        circle = new IndoorBuildingDelegateProxy(iBinder);
      }
    }
    return circle;
  }
}
