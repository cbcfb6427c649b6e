// Stand-in for the host platform: users from the host data (user.<id>=name).
package com.fr.decision.webservice.v10.user;

import host.HostRunner;

public class UserService {
    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId(String userName) throws Exception {
        for (String key : HostRunner.DATA.stringPropertyNames()) {
            if (key.startsWith("user.") && HostRunner.DATA.getProperty(key).equals(userName)) {
                return key.substring("user.".length());
            }
        }
        throw new Exception("No user named " + userName);
    }

    public User getUserByUserId(String userId) {
        return new User(HostRunner.DATA.getProperty("user." + userId));
    }

    public static class User {
        private final String userName;

        User(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
