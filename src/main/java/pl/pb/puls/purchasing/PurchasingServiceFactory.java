package pl.pb.puls.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Billing goes through an outside store. No store is on this device, so there is no purchasing
 * service.
 */
@Singleton
public class PurchasingServiceFactory {

    @Inject
    public PurchasingServiceFactory() {
    }

    public Object getPurchasingService() {
        return null;
    }
}
