// Stand-in for the game server's API.
package com.hypixel.hytale.codec.builder;

import java.util.function.Supplier;

/** Makes instances of one type; builder(...) already gives the finished codec. */
public class BuilderCodec<T> {

    private final Supplier<T> supplier;

    private BuilderCodec(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> BuilderCodec<T> builder(Class<T> type, Supplier<T> supplier, BuilderCodec<? super T> parent) {
        return new BuilderCodec<>(supplier);
    }

    public BuilderCodec<T> build() {
        return this;
    }

    public T create() {
        return supplier.get();
    }
}
