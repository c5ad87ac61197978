package com.example.myapplication;

/**
 * Auto-generated Android resource constants. Do not edit manually.
 */
public final class R {
    private R() {}

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;
        private mipmap() {}
    }

    public static final class drawable {
        public static int comer = 2130968582;
        public static int brincar = 2130968580;
        public static int quero_dormir = 2130968611;
        public static int quero_meu_objeto = 2130968612;
        public static int escovar_os_dentes = 2130968585;
        public static int vestir = 2130968614;
        public static int escola = 2130968584;
        public static int banheiro = 2130968578;
        public static int banho = 2130968579;
        public static int casa = 2130968581;
        public static int dormir = 2130968583;
        public static int fora = 2130968586;
        public static int ic_launcher_background = 2130968593;
        public static int ic_launcher_foreground = 2130968594;
        public static int quero_agua = 2130968608;
        public static int quero_ajuda = 2130968609;
        public static int quero_comer = 2130968610;
        public static int sair = 2130968613;
        private drawable() {}
    }

    public static final class style {
        public static int Theme_MyApplication = 2131361801;
        private style() {}
    }

    public static final class string {
        public static int app_name = 2131296257;
        private string() {}
    }

    public static final class xml {
        public static int data_extraction_rules = 2131492865;
        public static int backup_rules = 2131492864;
        private xml() {}
    }

    public static final class color {
        public static int black = 2130837506;
        public static int ic_launcher_background = 2130837509;
        public static int purple_700 = 2130837514;
        public static int purple_200 = 2130837512;
        public static int white = 2130837519;
        public static int purple_500 = 2130837513;
        public static int teal_700 = 2130837516;
        public static int teal_200 = 2130837515;
        private color() {}
    }
}
