// Stand-in for the game service SDK's analytics event: a numbered event.
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackNumBean {
    public int num;
    public String eventType;

    @Override
    public String toString() {
        return "num=" + num + (eventType != null ? " eventType=" + eventType : "");
    }

    public static class Builder {
        private final OneTrackNumBean bean = new OneTrackNumBean();

        public Builder num(int num) {
            bean.num = num;
            return this;
        }

        public Builder eventType(String eventType) {
            bean.eventType = eventType;
            return this;
        }

        public OneTrackNumBean build() {
            return bean;
        }
    }
}
