// Stand-in for net.minecraftforge.common.capabilities.CapabilityInject (Forge host API): marks a static field (or method) that receives the capability registered for the class.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface CapabilityInject {
    Class<?> value();
}
