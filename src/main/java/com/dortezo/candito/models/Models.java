/*
 * Registers the five entity types in one requery EntityModel named "default"; a type must be added
 * here for stores built on this model to map it.
 */
package com.dortezo.candito.models;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {
    private Models() {
    }

    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(AppVersion.$TYPE)
            .addType(Week.$TYPE)
            .addType(Comment.$TYPE)
            .addType(WorkoutSet.$TYPE)
            .addType(Workout.$TYPE)
            .build();
}
