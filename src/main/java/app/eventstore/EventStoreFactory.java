package app.eventstore;

import app.data.Buffers;
import app.data.Source;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import app.inject.Factory;
import app.provider.Provider;
import app.time.Clock;
import app.time.UptimeClockFactory;
import app.time.WallClockFactory;
import app.util.StreamUtils;

public final class EventStoreFactory implements Factory {
    public final Object clock;
    public final Object uptimeClock;
    public final Object configProvider;
    public final Object source;
    public Object cache;

    /**
     * Dependency constructor: get() casts every field to Provider, so it works only on instances
     * built here.
     */
    public EventStoreFactory(Provider source, Provider cache) {
        final WallClockFactory clock = WallClockFactory.Holder.INSTANCE;
        final UptimeClockFactory uptimeClock = UptimeClockFactory.Holder.INSTANCE;
        final ConfigProvider configProvider = ConfigProvider.Holder.INSTANCE;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.configProvider = configProvider;
        this.source = source;
        this.cache = cache;
    }

    @Override
    public final Object get() {
        // A new store is built on each call, with clocks, settings and helper taken fresh from
        // their providers.
        final Clock clock = (Clock) ((Provider) this.clock).get();
        final Clock uptimeClock = (Clock) ((Provider) this.uptimeClock).get();
        final Object eventStoreSettings = ((Provider) this.configProvider).get();
        final Object sqLiteHelper = ((Provider) this.source).get();
        final Provider cache = (Provider) this.cache;
        return new SQLiteEventStore(clock, uptimeClock, (EventStoreSettings) eventStoreSettings, (SQLiteHelper) sqLiteHelper, cache);
    }

    /**
     * File-reading constructor: the fields hold the source and files instead of providers, and
     * cache starts null.
     */
    public EventStoreFactory(Source origin, File first, File file, File second) {
        this.clock = origin;
        this.uptimeClock = first;
        this.configProvider = second;
        this.source = file;
    }

    // Reads the file once, caches its bytes and returns a copy of them.
    public final byte[] readBytes() {
        final byte[] cached = (byte[]) this.cache;
        FileInputStream stream = null;
        // A failed read leaves cache null, so the next call tries the file again.
        if (cached == null) {
            final File file = (File) this.source;
            byte[] bytes;
            try {
                stream = new FileInputStream(file);
                bytes = Buffers.readAll(stream).toByteArray();
            } catch (IOException e) {
                bytes = null;
            } finally {
                // The stream is closed on success and on failure.
                StreamUtils.closeQuietly(stream);
            }
            this.cache = bytes;
        }
        final byte[] result = (byte[]) this.cache;
        if (result == null) {
            return null;
        }
        // Callers get a copy, so changing it can't alter the cached bytes.
        return Arrays.copyOf(result, result.length);
    }
}
