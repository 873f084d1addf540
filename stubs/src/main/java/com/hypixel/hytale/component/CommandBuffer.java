// Stand-in for the game server's API.
package com.hypixel.hytale.component;

public class CommandBuffer<T> {

    public <C> C getComponent(Ref<T> ref, Class<C> type) {
        return ref.getComponent(type);
    }
}
