/*
 * Kotlin property reference that reads a ServiceRecord's service. ReachabilityManager maps
 * ServiceRecord bus events through it to their services.
 */
package app.core;

import events.ServiceRecord;
import kotlin.jvm.internal.PropertyReference1;

public final class ServiceFieldGetter extends PropertyReference1 {
   public static final ServiceFieldGetter INSTANCE = new ServiceFieldGetter();

   @Override
   public final Object get(Object record) {
      return ((ServiceRecord)record).service;
   }
}
