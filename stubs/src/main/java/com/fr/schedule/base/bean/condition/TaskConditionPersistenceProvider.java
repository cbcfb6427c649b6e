// Stand-in for the host platform: stores a condition's description under a key.
package com.fr.schedule.base.bean.condition;

public interface TaskConditionPersistenceProvider {
    String generateDescriptionKey(String description);

    void storeKeyAndDescription(String key, String templatePath, String description);

    String loadDescriptionByKey(String key);

    void deleteKey(String key);
}
