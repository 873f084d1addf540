// Stand-in for the game server's API.
package com.hypixel.hytale.component;

import java.util.HashMap;
import java.util.Map;

/** An entity in a store, with its components by class. */
public class Ref<T> {

    private final Store<T> store;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public Ref(Store<T> store, Object... components) {
        this.store = store;
        for (Object component : components) {
            this.components.put(component.getClass(), component);
        }
    }

    public Store<T> getStore() {
        return store;
    }

    <C> C getComponent(Class<C> type) {
        return type.cast(components.get(type));
    }
}
