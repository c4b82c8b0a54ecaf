/*
 * Maps the workout-set record onto requery's metadata so the library can read, write and query its
 * columns. Each static attribute pairs a column name and its flags with accessors that reach the
 * fields inherited from BaseWorkoutSet, plus a PropertyState slot that requery uses to track that
 * value. $TYPE gathers those attributes with a factory and a proxy lookup, and every instance
 * builds its EntityProxy from $TYPE. The public getters and setters, equals, hashCode and toString
 * all go through that proxy rather than the raw fields.
 */
package com.dortezo.candito.models;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class WorkoutSet extends BaseWorkoutSet implements Persistable {
    /**
     * Exposes the same "workout" column as a plain integer key for use in query conditions.
     * WORKOUT carries the object reference for that column. Being an expression, it is registered
     * with addExpression rather than as an attribute.
     */
    public static final QueryExpression<Integer> WORKOUT_ID = new AttributeBuilder<>("workout", int.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Workout.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Workout.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Workout.SETS;
        }
    }).build();

    /**
     * Object-valued view of the "workout" foreign key. MANY_TO_ONE lets many sets point at one
     * workout. The getter and setter touch the field directly, and only the proxy calls them, so
     * outside code should use getWorkout and setWorkout.
     */
    public static final QueryAttribute<WorkoutSet, BaseWorkout> WORKOUT = new AttributeBuilder<WorkoutSet, BaseWorkout>("workout",
            BaseWorkout.class).setProperty(new Property<WorkoutSet, BaseWorkout>() {
        @Override
        public BaseWorkout get(WorkoutSet entity) {
            return entity.workout;
        }

        @Override
        public void set(WorkoutSet entity, BaseWorkout value) {
            entity.workout = value;
        }
    }).setPropertyName("workout").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$workout_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$workout_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Workout.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Workout.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Workout.SETS;
        }
    }).build();

    /**
     * Primary key. setGenerated(true) leaves the value to the database, so the class offers getId
     * but no setId.
     */
    public static final QueryAttribute<WorkoutSet, Integer> ID = new AttributeBuilder<WorkoutSet, Integer>("id", int.class)
            .setProperty(new IntProperty<WorkoutSet>() {
        @Override
        public Integer get(WorkoutSet entity) {
            return entity.id;
        }

        @Override
        public void set(WorkoutSet entity, Integer value) {
            entity.id = value;
        }

        @Override
        public int getInt(WorkoutSet entity) {
            return entity.id;
        }

        @Override
        public void setInt(WorkoutSet entity, int value) {
            entity.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$id_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * The only nullable scalar column here. A set without a rep range stores null.
     */
    public static final QueryAttribute<WorkoutSet, String> REP_RANGE = new AttributeBuilder<WorkoutSet, String>("repRange", String.class)
            .setProperty(new Property<WorkoutSet, String>() {
        @Override
        public String get(WorkoutSet entity) {
            return entity.repRange;
        }

        @Override
        public void set(WorkoutSet entity, String value) {
            entity.repRange = value;
        }
    }).setPropertyName("repRange").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$repRange_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$repRange_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Not nullable. Each accessor pair reads or writes the primitive double field, and the boxed
     * get and set unbox at the boundary.
     */
    public static final QueryAttribute<WorkoutSet, Double> WEIGHT_PERCENTAGE = new AttributeBuilder<WorkoutSet, Double>("weightPercentage",
            double.class).setProperty(new DoubleProperty<WorkoutSet>() {
        @Override
        public Double get(WorkoutSet entity) {
            return entity.weightPercentage;
        }

        @Override
        public void set(WorkoutSet entity, Double value) {
            entity.weightPercentage = value;
        }

        @Override
        public double getDouble(WorkoutSet entity) {
            return entity.weightPercentage;
        }

        @Override
        public void setDouble(WorkoutSet entity, double value) {
            entity.weightPercentage = value;
        }
    }).setPropertyName("weightPercentage").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$weightPercentage_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$weightPercentage_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Declared like WEIGHT_PERCENTAGE: a non-null double column with primitive fast-path
     * accessors.
     */
    public static final QueryAttribute<WorkoutSet, Double> ADDITIONAL_WEIGHT_KG = new AttributeBuilder<WorkoutSet, Double>("additionalWeightKg",
            double.class).setProperty(new DoubleProperty<WorkoutSet>() {
        @Override
        public Double get(WorkoutSet entity) {
            return entity.additionalWeightKg;
        }

        @Override
        public void set(WorkoutSet entity, Double value) {
            entity.additionalWeightKg = value;
        }

        @Override
        public double getDouble(WorkoutSet entity) {
            return entity.additionalWeightKg;
        }

        @Override
        public void setDouble(WorkoutSet entity, double value) {
            entity.additionalWeightKg = value;
        }
    }).setPropertyName("additionalWeightKg").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$additionalWeightKg_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$additionalWeightKg_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Mirrors ADDITIONAL_WEIGHT_KG for the pound figure. The two values are separate columns, and
     * nothing here converts one into the other.
     */
    public static final QueryAttribute<WorkoutSet, Double> ADDITIONAL_WEIGHT_LB = new AttributeBuilder<WorkoutSet, Double>("additionalWeightLb",
            double.class).setProperty(new DoubleProperty<WorkoutSet>() {
        @Override
        public Double get(WorkoutSet entity) {
            return entity.additionalWeightLb;
        }

        @Override
        public void set(WorkoutSet entity, Double value) {
            entity.additionalWeightLb = value;
        }

        @Override
        public double getDouble(WorkoutSet entity) {
            return entity.additionalWeightLb;
        }

        @Override
        public void setDouble(WorkoutSet entity, double value) {
            entity.additionalWeightLb = value;
        }
    }).setPropertyName("additionalWeightLb").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$additionalWeightLb_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$additionalWeightLb_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Nullable reference to an Exercise. It sets neither a foreign key nor a cascade action,
     * unlike WORKOUT.
     */
    public static final QueryAttribute<WorkoutSet, Exercise> EXERCISE = new AttributeBuilder<WorkoutSet, Exercise>("exercise",
            Exercise.class).setProperty(new Property<WorkoutSet, Exercise>() {
        @Override
        public Exercise get(WorkoutSet entity) {
            return entity.exercise;
        }

        @Override
        public void set(WorkoutSet entity, Exercise value) {
            entity.exercise = value;
        }
    }).setPropertyName("exercise").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$exercise_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$exercise_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Non-null int column.
     */
    public static final QueryAttribute<WorkoutSet, Integer> SEQUENCE = new AttributeBuilder<WorkoutSet, Integer>("sequence", int.class)
            .setProperty(new IntProperty<WorkoutSet>() {
        @Override
        public Integer get(WorkoutSet entity) {
            return entity.sequence;
        }

        @Override
        public void set(WorkoutSet entity, Integer value) {
            entity.sequence = value;
        }

        @Override
        public int getInt(WorkoutSet entity) {
            return entity.sequence;
        }

        @Override
        public void setInt(WorkoutSet entity, int value) {
            entity.sequence = value;
        }
    }).setPropertyName("sequence").setPropertyState(new Property<WorkoutSet, PropertyState>() {
        @Override
        public PropertyState get(WorkoutSet entity) {
            return entity.$sequence_state;
        }

        @Override
        public void set(WorkoutSet entity, PropertyState value) {
            entity.$sequence_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * This must stay below every attribute it adds. Java runs static initializers in text order,
     * so moving it up would pass null attributes to addAttribute.
     */
    public static final Type<WorkoutSet> $TYPE = new TypeBuilder<>(WorkoutSet.class, "WorkoutSet")
            .setBaseType(BaseWorkoutSet.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setFactory(new Supplier<WorkoutSet>() {
        @Override
        public WorkoutSet get() {
            return new WorkoutSet();
        }
    }).setProxyProvider(new Function<WorkoutSet, EntityProxy<WorkoutSet>>() {
        @Override
        public EntityProxy<WorkoutSet> apply(WorkoutSet entity) {
            return entity.$proxy;
        }
    }).addAttribute(WorkoutSet.ADDITIONAL_WEIGHT_LB).addAttribute(WorkoutSet.REP_RANGE)
            .addAttribute(WorkoutSet.SEQUENCE).addAttribute(WorkoutSet.WEIGHT_PERCENTAGE).addAttribute(WorkoutSet.ID)
            .addAttribute(WorkoutSet.ADDITIONAL_WEIGHT_KG).addAttribute(WorkoutSet.WORKOUT)
            .addAttribute(WorkoutSet.EXERCISE).addExpression(WorkoutSet.WORKOUT_ID).build();

    private PropertyState $additionalWeightKg_state;
    private PropertyState $additionalWeightLb_state;
    private PropertyState $exercise_state;
    private PropertyState $id_state;
    private PropertyState $repRange_state;
    private PropertyState $sequence_state;
    private PropertyState $weightPercentage_state;
    private PropertyState $workout_state;
    /**
     * Built in each instance from the already-initialised $TYPE. It is transient, so Java
     * serialization skips it. It is final, so one entity keeps one proxy for its whole life.
     */
    private final transient EntityProxy<WorkoutSet> $proxy = new EntityProxy<>(this, WorkoutSet.$TYPE);

    /**
     * Values passed here go straight to the base-class fields through super, not through the proxy
     * setters.
     */
    WorkoutSet(String repRange, double weightPercentage, double additionalWeightKg, double additionalWeightLb, Exercise exercise, int sequence) {
        super(repRange, weightPercentage, additionalWeightKg, additionalWeightLb, exercise, sequence);
    }

    /**
     * Same as above, without the two additional-weight figures. Those stay at whatever the base
     * constructor leaves them.
     */
    WorkoutSet(String repRange, double weightPercentage, Exercise exercise, int sequence) {
        super(repRange, weightPercentage, exercise, sequence);
    }

    /**
     * Required by the $TYPE factory. Every field keeps its default until the proxy or a setter
     * fills it.
     */
    public WorkoutSet(){}

    public BaseWorkout getWorkout() {
        // Reads through the proxy, so requery can return the value it manages for this entity.
        return $proxy.get(WORKOUT);
    }

    public void setWorkout(BaseWorkout workout) {
        $proxy.set(WORKOUT, workout);
    }

    public int getId() {
        // The proxy returns a boxed Integer, and intValue unboxes it to match the int return type.
        return $proxy.get(ID).intValue();
    }

    public String getRepRange() {
        return $proxy.get(REP_RANGE);
    }

    public void setRepRange(String repRange) {
        $proxy.set(REP_RANGE, repRange);
    }

    public double getWeightPercentage() {
        return $proxy.get(WEIGHT_PERCENTAGE).doubleValue();
    }

    public void setWeightPercentage(double weightPercentage) {
        // Boxes the primitive, since the proxy takes objects. For example, 0.8 is passed on as
        // Double 0.8.
        $proxy.set(WEIGHT_PERCENTAGE, Double.valueOf(weightPercentage));
    }

    public double getAdditionalWeightKg() {
        return $proxy.get(ADDITIONAL_WEIGHT_KG).doubleValue();
    }

    public void setAdditionalWeightKg(double additionalWeightKg) {
        $proxy.set(ADDITIONAL_WEIGHT_KG, Double.valueOf(additionalWeightKg));
    }

    public double getAdditionalWeightLb() {
        return $proxy.get(ADDITIONAL_WEIGHT_LB).doubleValue();
    }

    public void setAdditionalWeightLb(double additionalWeightLb) {
        $proxy.set(ADDITIONAL_WEIGHT_LB, Double.valueOf(additionalWeightLb));
    }

    public Exercise getExercise() {
        return $proxy.get(EXERCISE);
    }

    public void setExercise(Exercise exercise) {
        $proxy.set(EXERCISE, exercise);
    }

    public int getSequence() {
        return $proxy.get(SEQUENCE).intValue();
    }

    public void setSequence(int sequence) {
        $proxy.set(SEQUENCE, Integer.valueOf(sequence));
    }

    @Override
    public boolean equals(Object obj) {
        // Two sets are equal only when both are WorkoutSet instances and their proxies are equal.
        // The same rule holds for hashCode below, so the two stay consistent.
        return obj instanceof WorkoutSet && ((WorkoutSet) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same proxy.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Delegates the text form to the proxy.
        return $proxy.toString();
    }
}
