/*
 * A Binder subclass whose constructor takes the CheckNewService but keeps no reference to it and
 * adds no methods.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client2226678.CheckNewService;

public final class ServiceBinder extends Binder {
	public ServiceBinder(CheckNewService checkNewService) {

	}
}
