// Copies of library internals (rx-preferences RealPreference, Firebase RestrictedComponentContainer, androidx.core FontRequest).
// Dropped from RingBuffer.java, where the app's own pieces stay; nothing in the app calls these. Out of the build.
package app.data;

import components.ComponentContainer;
import components.ComponentDescriptor;
import components.ComponentKey;
import components.Dependency;
import components.EmptyImpl;
import errors.DependencyException;
import app.pager.ProviderFactory;
import filters.KeyFilter;
import prefs.Mapper;
import prefs.PreferenceSerializer;
import events.Lifecycle;
import checks.Tags;
import providers.Provider;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * One class serves three roles chosen by kind: 3 holds a font provider request, 2 guards a
 * component container so that only declared dependencies can be fetched, and 1 wraps one
 * SharedPreferences entry. The five fields are shared and hold different types per kind, so each
 * method casts them to what its kind's constructor stored and fits only that kind.
 */
final class RingBufferLibraryParts {

    /**
     * Kind 3: authority, package and certificate list must be non-null or a NullPointerException
     * is thrown, while the query may be null. obj becomes an id joined with dashes, e.g. authority
     * "a", package "b" and query "c" give "a-b-c", and a null query gives "a-b-null".
     */
    public RingBuffer(String str, String str2, String str3, List list) {
        this.kind = 3;
        Objects.requireNonNull(str);
        this.mProviderAuthority = str;
        Objects.requireNonNull(str2);
        this.mProviderPackage = str2;
        this.mQuery = str3;
        Objects.requireNonNull(list);
        this.mCertificates = list;
        this.obj = str + "-" + str2 + "-" + str3;
    }

    /**
     * Kind 2 sorts each dependency by injection and type. Injection 0 with type 2 goes to the set
     * lookups (mQuery) and other injection 0 to the direct lookups (mProviderAuthority). Injection
     * 2 joins none of the four checked sets. Any other injection goes to the set providers
     * (mCertificates) when its type is 2, else to the providers (mProviderPackage).
     */
    public RingBuffer(ComponentDescriptor componentDescriptor, ComponentContainer container) {
        this.kind = 2;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        for (Dependency dependency : (Set<Dependency>) componentDescriptor.dependencies) {
            if (dependency.injection == 0) {
                ComponentKey key = dependency.key;
                if (dependency.type == 2) {
                    hashSet4.add(key);
                } else {
                    hashSet.add(key);
                }
            } else {
                ComponentKey key2 = dependency.key;
                int i = dependency.injection;
                if (i != 2) {
                    if (dependency.type == 2) {
                        hashSet5.add(key2);
                    } else {
                        hashSet2.add(key2);
                    }
                } else {
                    hashSet3.add(key2);
                }
            }
        }
        // A component with events gets Lifecycle declared as a direct dependency, so
        // get(Lifecycle.class) passes its check.
        if (!componentDescriptor.events.isEmpty()) {
            hashSet.add(ComponentKey.of(Lifecycle.class));
        }
        this.mProviderAuthority = Collections.unmodifiableSet(hashSet);
        this.mProviderPackage = Collections.unmodifiableSet(hashSet2);
        Collections.unmodifiableSet(hashSet3);
        this.mQuery = Collections.unmodifiableSet(hashSet4);
        this.mCertificates = Collections.unmodifiableSet(hashSet5);
        this.obj = container;
    }

    /**
     * Kind 1: the fields hold the preferences, key, default value and serializer. obj keeps only
     * changes of this key, and the leading "<init>" item runs the mapping once on subscribe,
     * before any change arrives.
     */
    public RingBuffer(SharedPreferences preferences, String key, Object defaultValue, PreferenceSerializer serializer, Observable observable) {
        this.kind = 1;
        this.mProviderPackage = preferences;
        this.mQuery = key;
        this.mProviderAuthority = defaultValue;
        this.mCertificates = serializer;
        this.obj = observable.filter(new KeyFilter(key, 1)).startWith("<init>").map(new Mapper(0, this));
    }

            /**
             * The fields become a lock object, a ProviderFactory over this, two lists and a
             * main-thread Handler; removeCallback locks on that lock object.
             */
            default:
                this.mProviderAuthority = new Object();
                this.obj = new ProviderFactory(12, this);
                this.mQuery = new ArrayList();
                this.mCertificates = new ArrayList();
                this.mProviderPackage = new Handler(Looper.getMainLooper());

    /**
     * A class outside the direct set throws DependencyException. A Lifecycle request is still
     * fetched from the container, but the caller gets a new EmptyImpl in its place.
     */
    @Override
    public final Object get(Class cls) {
        if (((Set) this.mProviderAuthority).contains(ComponentKey.of(cls))) {
            Object value = ((ComponentContainer) this.obj).get(cls);
            if (!cls.equals(Lifecycle.class)) {
                return value;
            }
            Lifecycle lifecycle = (Lifecycle) value;
            return new EmptyImpl();
        }
        throw new DependencyException("Attempting to request an undeclared dependency " + cls + ".", 0);
    }

    /**
     * Allowed only for dependencies whose injection is neither 0 nor 2 and whose type is not 2.
     */
    @Override
    public final Provider getProvider(ComponentKey key) {
        if (((Set) this.mProviderPackage).contains(key)) {
            return ((ComponentContainer) this.obj).getProvider(key);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Provider<" + key + ">.", 0);
    }

    /**
     * Checks the same direct set as get, but returns the container's object even for the Lifecycle
     * key.
     */
    @Override
    public final Object getByKey(ComponentKey key) {
        if (((Set) this.mProviderAuthority).contains(key)) {
            return ((ComponentContainer) this.obj).getByKey(key);
        }
        throw new DependencyException("Attempting to request an undeclared dependency " + key + ".", 0);
    }

    @Override
    public final Provider getProviderOf(Class cls) {
        return getProvider(ComponentKey.of(cls));
    }

    /**
     * Allowed only for type-2 dependencies with injection 0.
     */
    @Override
    public final Set getSet(ComponentKey key) {
        if (((Set) this.mQuery).contains(key)) {
            return ((ComponentContainer) this.obj).getSet(key);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Set<" + key + ">.", 0);
    }

    /**
     * Allowed only for type-2 dependencies whose injection is neither 0 nor 2.
     */
    @Override
    public final Provider getSetProvider(ComponentKey key) {
        if (((Set) this.mCertificates).contains(key)) {
            return ((ComponentContainer) this.obj).getSetProvider(key);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Provider<Set<" + key + ">>.", 0);
    }

    public final void removeCallback(Callback callback) {
        synchronized (this.mProviderAuthority) {
            ((ArrayList) this.mQuery).remove(callback);
        }
    }

    /**
     * delete and getValue both lock on this object; apply stages the removal and writes it to disk
     * in the background.
     */
    public final synchronized void delete() {
        ((SharedPreferences) this.mProviderPackage).edit().remove((String) this.mQuery).apply();
    }

    public final synchronized Object getValue() {
        return ((PreferenceSerializer) this.mCertificates).read((String) this.mQuery, (SharedPreferences) this.mProviderPackage, this.mProviderAuthority);
    }

    /**
     * A null value throws before any editor is opened, so nothing is written.
     */
    public final void setValue(Object obj) {
        Tags.requireNonNull(obj, "value == null");
        SharedPreferences.Editor edit = ((SharedPreferences) this.mProviderPackage).edit();
        ((PreferenceSerializer) this.mCertificates).write((String) this.mQuery, obj, edit);
        edit.apply();
    }

    @Override
    public final String toString() {
        // Only kind 3 has its own text. Each certificate group is printed in brackets, with each
        // byte array Base64-encoded and quoted, so two groups of one certificate each give two
        // bracketed entries; the array count follows after the closing brace.
        switch (this.kind) {
            case 3:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.mProviderAuthority) + ", mProviderPackage: " + ((String) this.mProviderPackage) + ", mQuery: " + ((String) this.mQuery) + ", mCertificates:");
                for (int i = 0; i < ((List) this.mCertificates).size(); i++) {
                    sb.append(" [");
                    List list = (List) ((List) this.mCertificates).get(i);
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) list.get(i2), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                sb.append("}");
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            default:
                return super.toString();
        }
    }


}
